/*
 * Supplies MusicAlbumsService objects by combining construction with the injector received from
 * create.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class MusicAlbumsService_Factory implements Factory<MusicAlbumsService> {
  private final MembersInjector<MusicAlbumsService> membersInjector;

  public MusicAlbumsService_Factory(MembersInjector<MusicAlbumsService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MusicAlbumsService get() {
    // The no-argument constructor passes a null album type, and nothing in this factory sets one;
    // instances that carry a type come from isolate.
    MusicAlbumsService instance = new MusicAlbumsService();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MusicAlbumsService> create(MembersInjector<MusicAlbumsService> membersInjector) {
    return new MusicAlbumsService_Factory(membersInjector);
  }
}
