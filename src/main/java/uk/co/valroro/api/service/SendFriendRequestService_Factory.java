/*
 * Supplies SendFriendRequestService objects; get() builds each one and passes it through the
 * stored members injector, and create() is a static shortcut to the constructor.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class SendFriendRequestService_Factory implements Factory<SendFriendRequestService> {
  private final MembersInjector<SendFriendRequestService> membersInjector;

  public SendFriendRequestService_Factory(MembersInjector<SendFriendRequestService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public SendFriendRequestService get() {
    SendFriendRequestService instance = new SendFriendRequestService();
    // The fields are filled only after construction, so the constructor cannot use them; an
    // exception from the injector leaves get() with no result.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SendFriendRequestService> create(MembersInjector<SendFriendRequestService> membersInjector) {
    return new SendFriendRequestService_Factory(membersInjector);
  }
}
