package uk.co.valroro.application;

import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import javax.inject.Inject;

import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.User;
import uk.co.valroro.subscription.IabSubscription;

/**
 * Facebook app events: social actions, registration and purchases.
 */
public class Analytics {

    public static final String POST_CREATED = "post_created";
    public static final String COMMENT_CREATED = "comment_created";
    public static final String FRIEND_REQUEST_SENT = "friend_request_sent";
    public static final String FRIEND_REQUEST_ACCEPTED = "friend_request_accepted";

    @Inject
    public AppEventsLogger logger;

    /**
     * Takes its logger from the application's graph.
     */
    @Inject
    public Analytics() {
        DiscipleApplication.getComponent().inject(this);
    }

    /**
     * Events from here on are attributed to the given user; a null user changes nothing.
     */
    public Analytics(User user) {
        this();
        if (user != null) {
            AppEventsLogger.setUserID(user.getIdString());
        }
    }

    public void track(String event) {
        logEvent(event);
    }

    public void logEvent(String event) {
        Logger2.logInfo(event);
        if (logger != null) {
            logger.logEvent(event);
        }
    }

    /**
     * A completed subscription purchase, with the store's product id as its content id.
     */
    public void trackPurchase(IabSubscription subscription) {
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, subscription.getProductId());
        Logger2.logPair(AppEventsConstants.EVENT_NAME_PURCHASED, subscription.getProductId());
        if (logger != null) {
            logger.logEvent(AppEventsConstants.EVENT_NAME_PURCHASED, parameters);
        }
    }
}
