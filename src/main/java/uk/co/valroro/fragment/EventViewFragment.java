/*
 * Shows the details of one event. onCreate reads the event and its direction from the arguments
 * that createArguments builds. onViewCreated then copies the event's fields into the layout's text
 * views, styles the day of the week by direction and binds the three action buttons through
 * EventAdapter's binder. getTitle gives the event's title to the section base class. Any view id
 * the layout lacks is skipped rather than failing.
 */
package uk.co.valroro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import javax.inject.Inject;

import uk.co.valroro.adapter.EventAdapter;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.Event;
import uk.co.valroro.model.EventDirection;

/**
 * Detail screen of one event. Reads the same extras EventAdapter puts on the EventViewActivity
 * intent: the event under "event" and its direction name under "eventDirection".
 */
public class EventViewFragment extends BaseSectionFragment {

    public static final String ARG_EVENT = "event";
    public static final String ARG_EVENT_DIRECTION = "eventDirection";

    @Inject Tracking tracking;

    private Event event;
    private EventDirection direction;

    /**
     * The direction travels as a string and must be an EventDirection constant name, because
     * onCreate passes it to EventDirection.valueOf, which throws IllegalArgumentException for any
     * other non-null text.
     */
    public static Bundle createArguments(Event event, String direction) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_EVENT, event);
        arguments.putString(ARG_EVENT_DIRECTION, direction);
        return arguments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the arguments are read, so tracking is set by the time
        // onViewCreated hands it to the button binder.
        DiscipleApplication.getComponent().inject(this);

        Bundle arguments = getArguments();
        // With no arguments at all, both event and direction stay null, and onViewCreated returns
        // before touching any view.
        if (arguments != null) {
            event = arguments.getParcelable(ARG_EVENT);
            String directionName = arguments.getString(ARG_EVENT_DIRECTION);
            // A missing direction shows the event as a future one.
            direction = directionName != null ? EventDirection.valueOf(directionName) : EventDirection.FUTURE;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container, R.layout.fragment_event_view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an event the layout stays as inflated, with no text, styling or button handlers.
        if (event == null) {
            return;
        }
        setText(view, R.id.gigevent_name, event.getTitle());
        setText(view, R.id.gigevent_venue, event.getVenue());
        setText(view, R.id.gigevent_location, event.getLocation());
        setText(view, R.id.gigevent_dayofweek, event.getDayOfWeek());
        setText(view, R.id.gigevent_dayofmonth, event.getDayOfMonth());
        setText(view, R.id.gigevent_month, event.getMonth());
        setText(view, R.id.gigevent_year, event.getYear());
        setText(view, R.id.gigevent_time, event.getTime());

        // The day of week is styled after its text is set, using the direction from the arguments,
        // or FUTURE when none was given.
        TextView dayOfWeek = (TextView) view.findViewById(R.id.gigevent_dayofweek);
        if (dayOfWeek != null) {
            EventAdapter.styleDayOfWeek(dayOfWeek, direction);
        }

        TextView button1 = (TextView) view.findViewById(R.id.event_button_1);
        TextView button2 = (TextView) view.findViewById(R.id.event_button_2);
        TextView button3 = (TextView) view.findViewById(R.id.event_button_3);
        // The buttons are bound only when all three exist; sessionHelper and subscriptionStatus
        // are inherited fields handed to the same binder the event list uses.
        if (button1 != null && button2 != null && button3 != null) {
            new EventAdapter.EventButtonsBinder(getActivity(), sessionHelper, tracking, subscriptionStatus)
                    .bindButtons(event, button1, button2, button3);
        }
    }

    @Override
    protected String getTitle() {
        // An empty title is returned rather than null when no event was passed.
        return event != null ? event.getTitle() : "";
    }

    /**
     * Looks the id up under root and sets the text only if the view exists, so a layout without
     * that view is tolerated.
     */
    private static void setText(View root, int id, CharSequence text) {
        TextView view = (TextView) root.findViewById(id);
        if (view != null) {
            view.setText(text);
        }
    }
}
