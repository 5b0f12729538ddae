/*
 * Supplies HashtagSearchService objects: get builds one with new, has the members injector set
 * discipleApi, then returns it.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class HashtagSearchService_Factory implements Factory<HashtagSearchService> {
  private final MembersInjector<HashtagSearchService> membersInjector;

  public HashtagSearchService_Factory(MembersInjector<HashtagSearchService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public HashtagSearchService get() {
    // The class declares no constructor, so the default one runs; discipleApi is null until
    // injection.
    HashtagSearchService instance = new HashtagSearchService();
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Wraps the given injector in a new factory.
   */
  public static Factory<HashtagSearchService> create(MembersInjector<HashtagSearchService> membersInjector) {
    return new HashtagSearchService_Factory(membersInjector);
  }
}
