/*
 * Shows the events for one direction as a paged list. newInstance stores the EventDirection's
 * ordinal in the arguments, and onCreate has the application component inject eventsService.
 * onViewCreated turns the ordinal back into the direction and derives the per-fragment service
 * from eventsService. PagedListFragment then loads through getService and builds rows through
 * createAdapter, so both rely on onViewCreated having set direction and service first.
 */
package uk.co.valroro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import uk.co.valroro.adapter.EventAdapter;
import uk.co.valroro.adapter.ModelListAdapter;
import uk.co.valroro.api.service.BaseService;
import uk.co.valroro.api.service.EventsService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Event;
import uk.co.valroro.model.EventDirection;
import uk.co.valroro.model.ModelList;

public class EventListFragment extends PagedListFragment<Event> {


    private EventDirection direction;

    protected EventsService eventsService;
    /**
     * Holds the isolate result for this fragment's activity and direction. getService returns this
     * field, not the injected eventsService.
     */
    protected EventsService service;

    public static EventListFragment newInstance(EventDirection direction) {
        Logger2.logWarning(direction);
        EventListFragment fragment = new EventListFragment();
        final Bundle args = new Bundle();
        // Storing the ordinal keeps the argument a plain int. Reordering the EventDirection
        // constants would change which direction a saved ordinal maps back to.
        args.putInt("EVENT_DIRECTION", direction.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DiscipleApplication.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return initViews(inflater.inflate(getLayoutId(), container, false));
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        direction = EventDirection.values()[getArguments().getInt("EVENT_DIRECTION")];
        service = eventsService.isolate(getActivity(), direction);
    }

    protected int getLayoutId() {
        return R.layout.fragment_events;
    }

    @Override
    protected String getTitle() {
        return "";
    }

    @Override
    protected ModelListAdapter createAdapter(ModelList<Event> items) {
        Logger2.logPair(this, items);
        return new EventAdapter(getActivity(), items, direction, subscriptionStatus);
    }

    @Override
    protected BaseService getService() {
        return service;
    }
}
