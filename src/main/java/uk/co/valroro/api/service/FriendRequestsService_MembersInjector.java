/*
 * Sets the fields of an existing FriendRequestsService: first those of BaseService<FriendRequests,
 * Void> through the parent injector, then discipleApi from its provider.
 * FriendRequestsService_Factory calls it on every new object.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.model.FriendRequests;

/**
 * Fills the BaseService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class FriendRequestsService_MembersInjector implements MembersInjector<FriendRequestsService> {
  /**
   * Injector for the fields declared in the parent class; this class writes only discipleApi
   * itself.
   */
  private final MembersInjector<BaseService<FriendRequests, Void>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public FriendRequestsService_MembersInjector(MembersInjector<BaseService<FriendRequests, Void>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(FriendRequestsService instance) {
    // A null target fails at once, before either the injector or the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<FriendRequestsService> create(MembersInjector<BaseService<FriendRequests, Void>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new FriendRequestsService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
