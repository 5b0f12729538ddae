package uk.co.valroro.application.analytics;

import java.util.HashMap;
import java.util.Map;

import com.taplytics.sdk.Taplytics;

import uk.co.valroro.logging.Logger2;

/**
 * The app's own analytics events (screens seen, buttons tapped, profile changes). One instance
 * lives for the whole process (AppModule makes it and hands it its own handler, which logs each
 * event and forwards it to AppsFlyer). Each event goes to the handler, which by default logs it
 * and passes its name to Taplytics.
 */
public class Tracking implements Tracker {

    static final String EVENT_LOGO_CLICK = "Logo Click";
    static final String EVENT_VOLUME_DOWN_AT_ZERO = "Volume Down At Zero";
    static final String EVENT_PAYWALL_SHOWN = "Paywall Shown";
    static final String EVENT_PRE_PAYWALL_CONTINUE = "Pre-Paywall Continue";
    static final String EVENT_REGISTRATION_SCREEN = "Registration Screen";
    static final String EVENT_PROFILE_UPDATED = "Profile Updated";
    static final String EVENT_POST_SHARED = "Share Post";
    static final String EVENT_PDF_DOWNLOAD = "PDF Download";
    static final String EVENT_EVENT_BUTTON_CLICK = "Event Button Click";

    /**
     * Receives every event; replace it to send events elsewhere.
     */
    public AnalyticsHandler handler = new AnalyticsHandler() {
        @Override
        public void trackEvent(String event, Map<String, Object> properties) {
            Logger2.logPair(event, properties);
            Taplytics.logEvent(event);
        }

        @Override
        public void trackValue(String event, int count) {
            Logger2.logPair(event, count);
        }
    };

    /**
     * A tap on the toolbar logo.
     */
    public final Event logoClick = new Event(EVENT_LOGO_CLICK);
    /**
     * The subscription page was shown.
     */
    public final Event paywall = new Event(EVENT_PAYWALL_SHOWN);
    /**
     * "Continue" on the page before the subscription page.
     */
    public final Event tracker = new Event(EVENT_PRE_PAYWALL_CONTINUE);
    public final KeyTracker keyTracker = new KeyTracker();

    /**
     * One event without properties, sent each time track() is called.
     */
    public class Event {
        private final String name;

        Event(String name) {
            this.name = name;
        }

        public void track() {
            send(name, new HashMap<String, Object>());
        }
    }

    public class KeyTracker {
        /**
         * Volume down pressed while the music volume is already 0.
         */
        public void trackVolumeDown() {
            send(EVENT_VOLUME_DOWN_AT_ZERO, new HashMap<String, Object>());
        }
    }

    public void trackRegistrationScreen() {
        send(EVENT_REGISTRATION_SCREEN, new HashMap<String, Object>());
    }

    public void trackProfileUpdated(boolean nameChanged, boolean avatarChanged) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("Name Changed", nameChanged);
        properties.put("Avatar Changed", avatarChanged);
        send(EVENT_PROFILE_UPDATED, properties);
    }

    public void trackPostShared(long postId) {
        trackEvent(EVENT_POST_SHARED, "Post ID", String.valueOf(postId));
    }

    /**
     * An event with one property, e.g. ("Share Post", "Post ID", "42").
     */
    public void trackEvent(String event, String property, String value) {
        Map<String, Object> properties = new HashMap<>();
        properties.put(property, value);
        send(event, properties);
    }

    public void trackPdfDownload(String documentName, String sectionTitle) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("Document", documentName);
        properties.put("Section", sectionTitle);
        send(EVENT_PDF_DOWNLOAD, properties);
    }

    /**
     * A tap on a link button under an event; subscriptionRequired says whether the tap showed the
     * subscription dialog instead of the page.
     */
    public void trackEventButtonClick(String eventId, String title, String url, boolean subscriptionRequired) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("Event ID", eventId);
        properties.put("Button", title);
        properties.put("URL", url);
        properties.put("Subscription Required", subscriptionRequired);
        send(EVENT_EVENT_BUTTON_CLICK, properties);
    }

    private void send(String event, Map<String, Object> properties) {
        handler.trackEvent(event, properties);
    }

    /**
     * A session event from UserSessionTracker, sent to the handler like the app's own events.
     */
    @Override
    public void trackEvent(String event, Map<String, ?> properties) {
        Map<String, Object> copy = new HashMap<>();
        if (properties != null) {
            copy.putAll(properties);
        }
        handler.trackEvent(event, copy);
    }

    /**
     * A counter from UserSessionTracker, such as the number of app opens.
     */
    @Override
    public void increment(String property, int by) {
        handler.trackValue(property, by);
    }
}
