/*
 * Supplies LegalDocumentsService objects: create keeps the given members injector, and get builds
 * a service and runs that injector on it before returning it.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class LegalDocumentsService_Factory implements Factory<LegalDocumentsService> {
  private final MembersInjector<LegalDocumentsService> membersInjector;

  public LegalDocumentsService_Factory(MembersInjector<LegalDocumentsService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public LegalDocumentsService get() {
    LegalDocumentsService instance = new LegalDocumentsService();
    // Injection must follow construction here, because a service returned without it would still
    // have a null discipleApi when its doWork runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LegalDocumentsService> create(MembersInjector<LegalDocumentsService> membersInjector) {
    return new LegalDocumentsService_Factory(membersInjector);
  }
}
