/*
 * Injects an EventAdapter. The ModelListAdapter supertype injector runs first, then the adapter's
 * helper field is set from the NavHelper provider and its analytics field from the Tracking
 * provider. The create factory and the constructor take the same three providers in the same
 * order.
 */
package uk.co.valroro.adapter;

import dagger.MembersInjector;
import javax.inject.Provider;

import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.model.Event;

public final class EventAdapterMembersInjector
    implements MembersInjector<EventAdapter> {
  private final MembersInjector<ModelListAdapter<EventAdapter.ViewHolder, Event>> supertypeInjector;
  private final Provider<NavHelper> helperProvider;
  private final Provider<Tracking> eventSettingsProvider;

  public EventAdapterMembersInjector(
      MembersInjector<ModelListAdapter<EventAdapter.ViewHolder, Event>> supertypeInjector,
      Provider<NavHelper> helperProvider,
      Provider<Tracking> eventSettingsProvider) {
    // Assert checks run only with JVM assertions enabled, so a null provider might otherwise be
    // found only when injectMembers calls get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert eventSettingsProvider != null;
    this.eventSettingsProvider = eventSettingsProvider;
  }

  @Override
  public void injectMembers(EventAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled before the two subclass fields.
    supertypeInjector.injectMembers(instance);
    instance.helper = helperProvider.get();
    // The Tracking provider, despite its field name, is what fills analytics.
    instance.analytics = eventSettingsProvider.get();
  }

  public static MembersInjector<EventAdapter> create(
      MembersInjector<ModelListAdapter<EventAdapter.ViewHolder, Event>> supertypeInjector,
      Provider<NavHelper> helperProvider,
      Provider<Tracking> eventSettingsProvider) {
    return new EventAdapterMembersInjector(supertypeInjector, helperProvider, eventSettingsProvider);
  }
}
