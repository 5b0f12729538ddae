/*
 * Loads the event list for one EventDirection from the DiscipleApi, sending the direction's enum
 * name lower-cased under the default locale, and logs each event's title with its image count.
 * isolate hands out one injected instance per direction from a static map. On the first request
 * for a direction it creates the instance and injects it through the application component. Later
 * calls for that direction return the same object.
 */
package uk.co.valroro.api.service;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Event;
import uk.co.valroro.model.EventDirection;
import uk.co.valroro.model.Events;

public class EventsService extends BaseService<Events, Object> {
    protected DiscipleApi discipleApi;

    private  EventDirection direction;
    /**
     * Shared by every EventsService instance; in this class it is only read or written inside the
     * synchronized block in isolate.
     */
    private static final Map<EventDirection, EventsService> isolatedServices = new HashMap<>();

    public EventsService(){
        this(null);
    }
    public EventsService(EventDirection direction){
        this.direction = direction;
    }
    @Override
    protected Events doWork(Object o) {
        Logger2.logWarning(direction);
    Events events = discipleApi.getEvents(direction.name().toLowerCase(Locale.getDefault()));

        Logger2.logTriple(this, direction, events);

        for (Event e : events) {
            Logger2.logPair(e.getTitle(), e.getImages().length);
        }

        return events;
    }

    public EventsService isolate(Context context, EventDirection direction) {

        // One injected service instance is kept per direction
        synchronized (isolatedServices)
        {
            EventsService eventsService = isolatedServices.get(direction);

            if (eventsService == null)
            {
                eventsService = new EventsService(direction);
                DiscipleApplication.from(context).getComponent().inject(eventsService);
                isolatedServices.put(direction, eventsService);
            }

            return eventsService;
        }
    }
}
