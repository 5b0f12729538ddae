/*
 * Supplies UnfollowUserService objects; get() builds one and fills it through the stored members
 * injector before returning it.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class UnfollowUserService_Factory implements Factory<UnfollowUserService> {
  private final MembersInjector<UnfollowUserService> membersInjector;

  public UnfollowUserService_Factory(MembersInjector<UnfollowUserService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public UnfollowUserService get() {
    UnfollowUserService instance = new UnfollowUserService();
    // The constructor cannot use injected fields because they are set only here; if the injector
    // throws, get() returns nothing.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UnfollowUserService> create(MembersInjector<UnfollowUserService> membersInjector) {
    return new UnfollowUserService_Factory(membersInjector);
  }
}
