/*
 * Sets the fields of an existing HashtagSearchService: the UncachedService<HashtagSearchResponse,
 * String> part goes through the parent injector, then discipleApi comes from its provider.
 * HashtagSearchService_Factory applies it to each object it builds.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.model.HashtagSearchResponse;

/**
 * Fills the UncachedService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class HashtagSearchService_MembersInjector implements MembersInjector<HashtagSearchService> {
  /**
   * Handles the parent-class fields; this class writes only discipleApi.
   */
  private final MembersInjector<UncachedService<HashtagSearchResponse, String>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public HashtagSearchService_MembersInjector(MembersInjector<UncachedService<HashtagSearchResponse, String>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(HashtagSearchService instance) {
    // Null fails at once with a message, before the parent injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is called fresh on each injection; this injector keeps no DiscipleApi.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<HashtagSearchService> create(MembersInjector<UncachedService<HashtagSearchResponse, String>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new HashtagSearchService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
