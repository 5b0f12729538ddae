/*
 * Supplies HashtagFollowService objects: get builds one with new, has the members injector set its
 * discipleApi, and returns it.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class HashtagFollowService_Factory implements Factory<HashtagFollowService> {
  private final MembersInjector<HashtagFollowService> membersInjector;

  public HashtagFollowService_Factory(MembersInjector<HashtagFollowService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public HashtagFollowService get() {
    // The class declares no constructor, so the default one runs here; discipleApi stays null
    // until the next line.
    HashtagFollowService instance = new HashtagFollowService();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HashtagFollowService> create(MembersInjector<HashtagFollowService> membersInjector) {
    return new HashtagFollowService_Factory(membersInjector);
  }
}
