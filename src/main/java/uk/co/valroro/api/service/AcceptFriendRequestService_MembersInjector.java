/*
 * Field injector for AcceptFriendRequestService: it first delegates to the injector of the
 * UncachedService<Participant, Participant> supertype, then writes the DiscipleApi and
 * FriendsService fields straight onto the instance. The factory calls it after construction.
 * Because the fields are assigned directly from this class, they must stay visible within this
 * package and cannot be made private.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.application.Analytics;
import uk.co.valroro.model.FriendItem;
import uk.co.valroro.model.Participant;

/**
 * Fills the UncachedService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class AcceptFriendRequestService_MembersInjector implements MembersInjector<AcceptFriendRequestService> {
  private final MembersInjector<UncachedService<Participant, Participant>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;
  private final Provider<FriendsService> friendsServiceProvider;

  public AcceptFriendRequestService_MembersInjector(MembersInjector<UncachedService<Participant, Participant>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider, Provider<FriendsService> friendsServiceProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
    this.friendsServiceProvider = friendsServiceProvider;
  }

  @Override
  public void injectMembers(AcceptFriendRequestService instance) {
    // A null instance fails fast with a NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields come first, so the superclass state is set before this class's own fields,
    // in the same order a constructor chain would use.
    supertypeInjector.injectMembers(instance);
    instance.discipleApi = discipleApiProvider.get();
    instance.friendsService = friendsServiceProvider.get();
  }

  public static MembersInjector<AcceptFriendRequestService> create(MembersInjector<UncachedService<Participant, Participant>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider, Provider<FriendsService> friendsServiceProvider) {
    return new AcceptFriendRequestService_MembersInjector(supertypeInjector, discipleApiProvider, friendsServiceProvider);
  }
}
