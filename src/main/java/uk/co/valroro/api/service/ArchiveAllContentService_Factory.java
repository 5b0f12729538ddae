/*
 * Dagger factory for ArchiveAllContentService that splits creation into a plain no-argument
 * construction and a separate injection step done by the given MembersInjector.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class ArchiveAllContentService_Factory implements Factory<ArchiveAllContentService> {
  private final MembersInjector<ArchiveAllContentService> membersInjector;

  public ArchiveAllContentService_Factory(MembersInjector<ArchiveAllContentService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ArchiveAllContentService get() {
    ArchiveAllContentService instance = new ArchiveAllContentService();
    // Without this call the returned service's discipleApi would still be null, and doWork would
    // throw on its first request.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ArchiveAllContentService> create(MembersInjector<ArchiveAllContentService> membersInjector) {
    return new ArchiveAllContentService_Factory(membersInjector);
  }
}
