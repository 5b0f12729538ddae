/*
 * Holds one page of events as Gson reads it. getList feeds ModelList, and getMeta returns the
 * paging data, which is null if the JSON lacks it.
 */
package uk.co.valroro.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of events: {"events": [...], "meta": {...}}.
 */
public class Events extends ModelList<Event> implements WithMeta {

    private List<Event> events = new ArrayList<>();
    private MetaPagination meta;

    @Override
    protected List<Event> getList() {
        return events;
    }

    @Override
    public MetaPagination getMeta() {
        return meta;
    }
}
