/*
 * Hands out RetrieveNotificationsBlocksService objects through the Factory interface: get creates
 * one with new and passes it through the stored members injector, so discipleApi is set before the
 * instance is returned.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class RetrieveNotificationsBlocksService_Factory implements Factory<RetrieveNotificationsBlocksService> {
  private final MembersInjector<RetrieveNotificationsBlocksService> membersInjector;

  public RetrieveNotificationsBlocksService_Factory(MembersInjector<RetrieveNotificationsBlocksService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RetrieveNotificationsBlocksService get() {
    RetrieveNotificationsBlocksService instance = new RetrieveNotificationsBlocksService();
    // Skipping this step would leave discipleApi null, and doWork would then throw
    // NullPointerException.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RetrieveNotificationsBlocksService> create(MembersInjector<RetrieveNotificationsBlocksService> membersInjector) {
    return new RetrieveNotificationsBlocksService_Factory(membersInjector);
  }
}
