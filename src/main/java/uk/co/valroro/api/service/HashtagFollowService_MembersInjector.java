/*
 * Sets the fields of an existing HashtagFollowService: the UncachedService<Response, String> part
 * goes through the parent injector, then discipleApi comes from its provider.
 * HashtagFollowService_Factory runs it on each object it builds.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import retrofit.client.Response;
import uk.co.valroro.api.DiscipleApi;

/**
 * Fills the UncachedService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class HashtagFollowService_MembersInjector implements MembersInjector<HashtagFollowService> {
  /**
   * Covers the parent-class fields only; this class writes discipleApi itself.
   */
  private final MembersInjector<UncachedService<Response, String>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public HashtagFollowService_MembersInjector(MembersInjector<UncachedService<Response, String>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(HashtagFollowService instance) {
    // A null target fails at once, before either the injector or the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on each call; no DiscipleApi is kept here.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<HashtagFollowService> create(MembersInjector<UncachedService<Response, String>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new HashtagFollowService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
