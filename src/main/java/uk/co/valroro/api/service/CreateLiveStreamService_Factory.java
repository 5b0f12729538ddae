/*
 * Produces filled CreateLiveStreamService objects: get constructs one with new, runs the held
 * members injector over it, and only then returns it.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class CreateLiveStreamService_Factory implements Factory<CreateLiveStreamService> {
  private final MembersInjector<CreateLiveStreamService> membersInjector;

  public CreateLiveStreamService_Factory(MembersInjector<CreateLiveStreamService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CreateLiveStreamService get() {
    CreateLiveStreamService instance = new CreateLiveStreamService();
    // Dropping this leaves discipleApi null, so doWork would throw on its only line.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * create stores the injector and builds nothing yet.
   */
  public static Factory<CreateLiveStreamService> create(MembersInjector<CreateLiveStreamService> membersInjector) {
    return new CreateLiveStreamService_Factory(membersInjector);
  }
}
