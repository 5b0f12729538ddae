/*
 * Dagger factory for ArchiveItemsService that builds the service bare and relies on its
 * MembersInjector to set the fields before get() returns it.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class ArchiveItemsService_Factory implements Factory<ArchiveItemsService> {
  private final MembersInjector<ArchiveItemsService> membersInjector;

  public ArchiveItemsService_Factory(MembersInjector<ArchiveItemsService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ArchiveItemsService get() {
    ArchiveItemsService instance = new ArchiveItemsService();
    // Injection runs before the return, so no caller receives the service with discipleApi unset.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ArchiveItemsService> create(MembersInjector<ArchiveItemsService> membersInjector) {
    return new ArchiveItemsService_Factory(membersInjector);
  }
}
