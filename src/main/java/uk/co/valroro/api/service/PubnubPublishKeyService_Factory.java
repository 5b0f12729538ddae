/*
 * Supplies PubnubPublishKeyService objects: get builds one with new and passes it to the stored
 * members injector, which sets the API client before the instance is returned.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class PubnubPublishKeyService_Factory implements Factory<PubnubPublishKeyService> {
  private final MembersInjector<PubnubPublishKeyService> membersInjector;

  public PubnubPublishKeyService_Factory(MembersInjector<PubnubPublishKeyService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public PubnubPublishKeyService get() {
    PubnubPublishKeyService instance = new PubnubPublishKeyService();
    // Without this step discipleApi stays null and doWork would throw NullPointerException.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PubnubPublishKeyService> create(MembersInjector<PubnubPublishKeyService> membersInjector) {
    return new PubnubPublishKeyService_Factory(membersInjector);
  }
}
