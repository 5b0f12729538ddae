/*
 * Dagger factory for ArchiveFolderService, creating the service with its no-argument constructor
 * and leaving all field setting to the supplied MembersInjector.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class ArchiveFolderService_Factory implements Factory<ArchiveFolderService> {
  private final MembersInjector<ArchiveFolderService> membersInjector;

  public ArchiveFolderService_Factory(MembersInjector<ArchiveFolderService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ArchiveFolderService get() {
    ArchiveFolderService instance = new ArchiveFolderService();
    // Skipping this step would hand out a service whose discipleApi field is still null.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ArchiveFolderService> create(MembersInjector<ArchiveFolderService> membersInjector) {
    return new ArchiveFolderService_Factory(membersInjector);
  }
}
