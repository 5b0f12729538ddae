/*
 * Fills an UnfriendUserService. The supertype injector first sets what UncachedService<Response,
 * UnfriendUserParams> and its bases declare, then discipleApi is taken from its provider. doWork
 * uses that field, so injection must happen before any request.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import retrofit.client.Response;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.UnfriendUserParams;

/**
 * Fills the UncachedService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class UnfriendUserService_MembersInjector implements MembersInjector<UnfriendUserService> {
  private final MembersInjector<UncachedService<Response, UnfriendUserParams>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public UnfriendUserService_MembersInjector(MembersInjector<UncachedService<Response, UnfriendUserParams>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(UnfriendUserService instance) {
    // A null target is rejected before either collaborator is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class goes first, so inherited fields are set before discipleApi.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again; whether instances share one DiscipleApi depends on
    // its binding.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<UnfriendUserService> create(MembersInjector<UncachedService<Response, UnfriendUserParams>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new UnfriendUserService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
