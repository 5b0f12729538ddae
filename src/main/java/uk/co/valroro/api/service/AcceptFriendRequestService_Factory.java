/*
 * Builds AcceptFriendRequestService objects for Dagger by pairing plain construction with a
 * MembersInjector, so field injection happens inside get() rather than in a constructor.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class AcceptFriendRequestService_Factory implements Factory<AcceptFriendRequestService> {
  private final MembersInjector<AcceptFriendRequestService> membersInjector;

  public AcceptFriendRequestService_Factory(MembersInjector<AcceptFriendRequestService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public AcceptFriendRequestService get() {
    AcceptFriendRequestService instance = new AcceptFriendRequestService();
    // Injection runs before the return, so callers never see the service with its api and friends
    // fields still null.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AcceptFriendRequestService> create(MembersInjector<AcceptFriendRequestService> membersInjector) {
    return new AcceptFriendRequestService_Factory(membersInjector);
  }
}
