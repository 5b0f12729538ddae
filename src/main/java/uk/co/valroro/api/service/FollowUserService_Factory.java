/*
 * Supplies FollowUserService objects: get builds one with new and passes it through the members
 * injector, which sets discipleApi before the object is returned.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class FollowUserService_Factory implements Factory<FollowUserService> {
  private final MembersInjector<FollowUserService> membersInjector;

  public FollowUserService_Factory(MembersInjector<FollowUserService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public FollowUserService get() {
    // The class's no-argument constructor runs first, and its injected fields stay null until the
    // next line.
    FollowUserService instance = new FollowUserService();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FollowUserService> create(MembersInjector<FollowUserService> membersInjector) {
    return new FollowUserService_Factory(membersInjector);
  }
}
