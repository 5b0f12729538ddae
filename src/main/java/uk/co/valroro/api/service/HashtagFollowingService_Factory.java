/*
 * Supplies HashtagFollowingService objects: get builds one with new and passes it through the
 * members injector before returning it.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class HashtagFollowingService_Factory implements Factory<HashtagFollowingService> {
  private final MembersInjector<HashtagFollowingService> membersInjector;

  public HashtagFollowingService_Factory(MembersInjector<HashtagFollowingService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public HashtagFollowingService get() {
    // Each new object starts with no loaded list, so its isFollowed answers false until its own
    // doWork has run.
    HashtagFollowingService instance = new HashtagFollowingService();
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry that wraps the given injector in a new factory.
   */
  public static Factory<HashtagFollowingService> create(MembersInjector<HashtagFollowingService> membersInjector) {
    return new HashtagFollowingService_Factory(membersInjector);
  }
}
