/*
 * Supplies HashtagUnfollowService objects: get builds one with new and runs the members injector
 * on it before returning, so discipleApi is set by then.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class HashtagUnfollowService_Factory implements Factory<HashtagUnfollowService> {
  private final MembersInjector<HashtagUnfollowService> membersInjector;

  public HashtagUnfollowService_Factory(MembersInjector<HashtagUnfollowService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public HashtagUnfollowService get() {
    // HashtagUnfollowService declares no constructor, so the default one runs here.
    HashtagUnfollowService instance = new HashtagUnfollowService();
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry that wraps the given injector in a new factory.
   */
  public static Factory<HashtagUnfollowService> create(MembersInjector<HashtagUnfollowService> membersInjector) {
    return new HashtagUnfollowService_Factory(membersInjector);
  }
}
