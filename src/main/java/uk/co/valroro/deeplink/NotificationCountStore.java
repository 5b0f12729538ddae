package uk.co.valroro.deeplink;

import rx.Subscription;
import rx.functions.Action1;

import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.NotificationCountData;
import uk.co.valroro.notifications.ErrorHandler;

/**
 * Reads and expires the cached badge counts (unread messages, friend requests, unread posts per
 * wall) that errorHandler holds. Counts cached before the app went to the background are dropped
 * when it comes back, so the next screen that observes them sees null and asks the server again.
 */
public class NotificationCountStore {

    ErrorHandler errorHandler;

    /**
     * The counts cached now, or null when there are none. Only a value the cache hands over at
     * once on subscription is seen.
     */
    public NotificationCountData getLastCounts() {
        final NotificationCountData[] last = new NotificationCountData[1];
        Subscription subscription = errorHandler.observe().subscribe(new Action1<NotificationCountData>() {
            @Override
            public void call(NotificationCountData notificationCountData) {
                last[0] = notificationCountData;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger2.logWarning(throwable);
            }
        });
        subscription.unsubscribe();
        return last[0];
    }

    public void onAppBackgrounded() {
        Logger2.logInfo("Notification counts may go stale while in background");
    }

    /**
     * Drops the cached counts; they may have changed while the app was away.
     */
    public void onAppForegrounded() {
        Logger2.logInfo("Dropping cached notification counts");
        errorHandler.store(null);
    }
}
