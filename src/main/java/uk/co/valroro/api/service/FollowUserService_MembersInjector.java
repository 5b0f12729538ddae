/*
 * Fills an existing FollowUserService: the UncachedService part is delegated to the parent
 * injector, then discipleApi is read from its provider. FollowUserService_Factory uses it once for
 * each new object.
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
public final class FollowUserService_MembersInjector implements MembersInjector<FollowUserService> {
  /**
   * Covers the fields declared in UncachedService<Response, String>; this class only sets the one
   * declared in FollowUserService.
   */
  private final MembersInjector<UncachedService<Response, String>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public FollowUserService_MembersInjector(MembersInjector<UncachedService<Response, String>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(FollowUserService instance) {
    // Null input fails fast with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<FollowUserService> create(MembersInjector<UncachedService<Response, String>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new FollowUserService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
