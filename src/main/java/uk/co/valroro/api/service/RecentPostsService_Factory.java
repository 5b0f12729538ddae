/*
 * Supplies RecentPostsService objects: get creates one with new, passes it to the stored members
 * injector, and returns it only after that call, so discipleApi is set before doWork can run.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class RecentPostsService_Factory implements Factory<RecentPostsService> {
  private final MembersInjector<RecentPostsService> membersInjector;

  public RecentPostsService_Factory(MembersInjector<RecentPostsService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RecentPostsService get() {
    RecentPostsService instance = new RecentPostsService();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RecentPostsService> create(MembersInjector<RecentPostsService> membersInjector) {
    // Static form of the constructor.
    return new RecentPostsService_Factory(membersInjector);
  }
}
