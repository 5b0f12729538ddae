/*
 * Supplies FriendsService objects: get builds one with its no-argument constructor and passes it
 * to the members injector before returning it.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class FriendsService_Factory implements Factory<FriendsService> {
  private final MembersInjector<FriendsService> membersInjector;

  public FriendsService_Factory(MembersInjector<FriendsService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public FriendsService get() {
    // Fields set by injection are still unset while this constructor runs.
    FriendsService instance = new FriendsService();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FriendsService> create(MembersInjector<FriendsService> membersInjector) {
    return new FriendsService_Factory(membersInjector);
  }
}
