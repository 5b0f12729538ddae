/*
 * Gives the dependency graph MusicTracksService objects, relying on the injector passed to create
 * for all field setup.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class MusicTracksService_Factory implements Factory<MusicTracksService> {
  private final MembersInjector<MusicTracksService> membersInjector;

  public MusicTracksService_Factory(MembersInjector<MusicTracksService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MusicTracksService get() {
    MusicTracksService instance = new MusicTracksService();
    // A returned service has been through that injector, so it already holds the DiscipleApi that
    // the matching members injector provides.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MusicTracksService> create(MembersInjector<MusicTracksService> membersInjector) {
    return new MusicTracksService_Factory(membersInjector);
  }
}
