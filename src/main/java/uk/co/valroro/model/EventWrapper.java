package uk.co.valroro.model;

/**
 * The response of /api/v1/events/{id}: {"event": {...}}.
 */
public class EventWrapper {

    private Event event;

    public Event getEvent() {
        return event;
    }
}
