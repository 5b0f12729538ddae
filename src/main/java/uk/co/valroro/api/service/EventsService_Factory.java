/*
 * Supplies EventsService objects to Dagger: get builds one with new and hands it to the stored
 * members injector, so callers receive it with its fields already set.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class EventsService_Factory implements Factory<EventsService> {
  private final MembersInjector<EventsService> membersInjector;

  public EventsService_Factory(MembersInjector<EventsService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public EventsService get() {
    EventsService instance = new EventsService();
    // Injection runs after the constructor returns, so the constructor cannot use any injected
    // field.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<EventsService> create(MembersInjector<EventsService> membersInjector) {
    return new EventsService_Factory(membersInjector);
  }
}
