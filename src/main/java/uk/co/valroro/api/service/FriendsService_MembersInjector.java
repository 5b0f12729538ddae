/*
 * Injects a FriendsService. After a null check it delegates to the BaseService<Friends, Void>
 * injector for the inherited fields, then assigns discipleApi from its provider.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.model.Friends;

public final class FriendsService_MembersInjector implements MembersInjector<FriendsService> {
  private final MembersInjector<BaseService<Friends, Void>> supertypeInjector;
  private final javax.inject.Provider<DiscipleApi> discipleApiProvider;

  public FriendsService_MembersInjector(
      MembersInjector<BaseService<Friends, Void>> supertypeInjector,
      javax.inject.Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(FriendsService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider's get is called on each injection, so each FriendsService receives whatever
    // instance the provider returns at that moment.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<FriendsService> create(
      MembersInjector<BaseService<Friends, Void>> supertypeInjector,
      javax.inject.Provider<DiscipleApi> discipleApiProvider) {
    return new FriendsService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
