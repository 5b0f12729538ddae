/*
 * Supplies UnfriendUserService objects; get() builds one and passes it through the stored members
 * injector, so discipleApi is set before the caller gets it.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class UnfriendUserService_Factory implements Factory<UnfriendUserService> {
  private final MembersInjector<UnfriendUserService> membersInjector;

  public UnfriendUserService_Factory(MembersInjector<UnfriendUserService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public UnfriendUserService get() {
    UnfriendUserService instance = new UnfriendUserService();
    // Injection runs after the constructor, so the constructor must not use injected fields; an
    // injector exception leaves get() with no result.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UnfriendUserService> create(MembersInjector<UnfriendUserService> membersInjector) {
    return new UnfriendUserService_Factory(membersInjector);
  }
}
