/*
 * Supplies FriendRequestsService objects: get calls the no-argument constructor and then the
 * members injector, so the returned object already holds discipleApi.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class FriendRequestsService_Factory implements Factory<FriendRequestsService> {
  private final MembersInjector<FriendRequestsService> membersInjector;

  public FriendRequestsService_Factory(MembersInjector<FriendRequestsService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public FriendRequestsService get() {
    // No arguments are passed; every dependency arrives through field injection on the next line.
    FriendRequestsService instance = new FriendRequestsService();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FriendRequestsService> create(MembersInjector<FriendRequestsService> membersInjector) {
    return new FriendRequestsService_Factory(membersInjector);
  }
}
