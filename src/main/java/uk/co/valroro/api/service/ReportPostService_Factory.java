/*
 * Hands out ReportPostService objects through the Factory interface: get builds one with new, runs
 * it through the stored members injector, and only then returns it.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class ReportPostService_Factory implements Factory<ReportPostService> {
  private final MembersInjector<ReportPostService> membersInjector;

  public ReportPostService_Factory(MembersInjector<ReportPostService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ReportPostService get() {
    ReportPostService instance = new ReportPostService();
    // An exception thrown during injection reaches the caller of get, and no instance is returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ReportPostService> create(MembersInjector<ReportPostService> membersInjector) {
    return new ReportPostService_Factory(membersInjector);
  }
}
