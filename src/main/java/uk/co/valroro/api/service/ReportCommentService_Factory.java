/*
 * Hands out ReportCommentService objects through the Factory interface; each is created with new
 * and run through the stored members injector, so discipleApi is set before get returns it.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class ReportCommentService_Factory implements Factory<ReportCommentService> {
  private final MembersInjector<ReportCommentService> membersInjector;

  public ReportCommentService_Factory(MembersInjector<ReportCommentService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ReportCommentService get() {
    ReportCommentService instance = new ReportCommentService();
    membersInjector.injectMembers(instance);
    // Returned only after injection has finished.
    return instance;
  }

  public static Factory<ReportCommentService> create(MembersInjector<ReportCommentService> membersInjector) {
    return new ReportCommentService_Factory(membersInjector);
  }
}
