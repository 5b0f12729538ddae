/*
 * Hands out RepostService objects through the Factory interface: get creates one with new, passes
 * it through the stored members injector, and returns it only after that.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class RepostService_Factory implements Factory<RepostService> {
  private final MembersInjector<RepostService> membersInjector;

  public RepostService_Factory(MembersInjector<RepostService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RepostService get() {
    RepostService instance = new RepostService();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RepostService> create(MembersInjector<RepostService> membersInjector) {
    // Static form of the constructor, typed as the Factory interface.
    return new RepostService_Factory(membersInjector);
  }
}
