/*
 * Sets the fields of an existing EventsService: the BaseService part is handled by a separate
 * injector, then discipleApi is taken from its provider. EventsService_Factory calls it right
 * after construction.
 */
package uk.co.valroro.api.service;

import android.content.Context;
import dagger.MembersInjector;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Event;
import uk.co.valroro.model.EventDirection;
import uk.co.valroro.model.Events;

/**
 * Fills the BaseService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class EventsService_MembersInjector implements MembersInjector<EventsService> {
  /**
   * Handles the fields declared in BaseService<Events, Object>, so this class sets only
   * discipleApi.
   */
  private final MembersInjector<BaseService<Events, Object>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public EventsService_MembersInjector(MembersInjector<BaseService<Events, Object>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(EventsService instance) {
    // A null instance fails at once with a clear message rather than on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider decides whether this is a shared or a fresh DiscipleApi; this injector does not
    // keep it.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<EventsService> create(MembersInjector<BaseService<Events, Object>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new EventsService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
