/*
 * Supplies IgnoreFriendRequestService objects: get builds one with new and passes it to the
 * members injector before returning it.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class IgnoreFriendRequestService_Factory implements Factory<IgnoreFriendRequestService> {
  private final MembersInjector<IgnoreFriendRequestService> membersInjector;

  public IgnoreFriendRequestService_Factory(MembersInjector<IgnoreFriendRequestService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public IgnoreFriendRequestService get() {
    // The class declares no constructor, so the default one runs and discipleApi stays null until
    // the next line.
    IgnoreFriendRequestService instance = new IgnoreFriendRequestService();
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Wraps the given injector in a new factory.
   */
  public static Factory<IgnoreFriendRequestService> create(MembersInjector<IgnoreFriendRequestService> membersInjector) {
    return new IgnoreFriendRequestService_Factory(membersInjector);
  }
}
