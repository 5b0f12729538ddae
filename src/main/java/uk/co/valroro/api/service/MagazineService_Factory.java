/*
 * Supplies MagazineService objects to the graph by pairing construction with the members injector
 * handed to create.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class MagazineService_Factory implements Factory<MagazineService> {
  private final MembersInjector<MagazineService> membersInjector;

  public MagazineService_Factory(MembersInjector<MagazineService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MagazineService get() {
    MagazineService instance = new MagazineService();
    // Without this step, discipleApi stays null and the magazine request in doWork cannot be made.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MagazineService> create(MembersInjector<MagazineService> membersInjector) {
    return new MagazineService_Factory(membersInjector);
  }
}
