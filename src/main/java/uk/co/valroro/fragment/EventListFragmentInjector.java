/*
 * Fills an EventListFragment's fields. The PagedListFragment<Event> injector runs first for the
 * inherited fields, then eventsService gets a fresh get() from its provider. The static create
 * factory only forwards to the constructor. The constructor stores both collaborators after
 * asserts that are checked only when assertions are enabled.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import uk.co.valroro.api.service.EventsService;
import uk.co.valroro.model.Event;

public final class EventListFragmentInjector implements MembersInjector<EventListFragment> {
  private final MembersInjector<PagedListFragment<Event>> membersInjector;
  private final Provider<EventsService> eventsServiceProvider;

  public EventListFragmentInjector(MembersInjector<PagedListFragment<Event>> membersInjector, Provider<EventsService> eventsServiceProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert eventsServiceProvider != null;
    this.eventsServiceProvider = eventsServiceProvider;
  }

  @Override
  public void injectMembers(EventListFragment instance) {

    // A null fragment fails here, before either the injector or the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    instance.eventsService = eventsServiceProvider.get();
  }

  public static MembersInjector<EventListFragment> create(MembersInjector<PagedListFragment<Event>> membersInjector, Provider<EventsService> eventsServiceProvider) {    return new EventListFragmentInjector(membersInjector, eventsServiceProvider);
  }
}
