/*
 * Produces ListCommentsService objects for the dependency graph by pairing construction with a
 * members injector that is supplied once through create.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class ListCommentsService_Factory implements Factory<ListCommentsService> {
  private final MembersInjector<ListCommentsService> membersInjector;

  public ListCommentsService_Factory(MembersInjector<ListCommentsService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ListCommentsService get() {
    ListCommentsService instance = new ListCommentsService();
    // Each returned service has already been through the injector, so its fields are set by the
    // time get returns.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ListCommentsService> create(MembersInjector<ListCommentsService> membersInjector) {
    return new ListCommentsService_Factory(membersInjector);
  }
}
