package uk.co.valroro.notifications;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.NotificationCountData;

/**
 * Holds the latest notification counts (unread messages, pending friend requests, unread posts per
 * wall) for the badges. Observers get the latest counts first, null while none are known, then
 * every change.
 */
@Singleton
public class ErrorHandler {
    private final DiscipleApi discipleApi;
    private final Subject<NotificationCountData, NotificationCountData> counts =
            BehaviorSubject.create((NotificationCountData) null).toSerialized();
    private volatile NotificationCountData lastCounts;

    @Inject
    public ErrorHandler(DiscipleApi discipleApi) {
        this.discipleApi = discipleApi;
    }

    public Observable<NotificationCountData> observe() {
        return counts.observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<NotificationCountData> fetchCount() {
        return observe();
    }

    public Observable<NotificationCountData> getNotificationCounts() {
        return observe();
    }

    public void store(NotificationCountData notificationCountData) {
        lastCounts = notificationCountData;
        counts.onNext(notificationCountData);
    }

    /**
     * Loads fresh counts from the server in the background and stores them. A failure keeps the
     * counts there are.
     */
    public void refresh() {
        final Scheduler.Worker worker = Schedulers.io().createWorker();
        worker.schedule(new Action0() {
            @Override
            public void call() {
                try {
                    NotificationCountData fresh = discipleApi.retrieveStartupInformation().getNotificationCountData();
                    if (fresh != null) {
                        store(fresh);
                    }
                } catch (Exception e) {
                    Logger2.countFromCaller("Refreshing notification counts failed: " + e.getMessage());
                } finally {
                    worker.unsubscribe();
                }
            }
        });
    }

    /**
     * The user opened a wall: its unread posts count as read, so its badge goes.
     */
    public void onWallOpened(String wallKey) {
        NotificationCountData current = lastCounts;
        if (current == null || wallKey == null) {
            return;
        }
        Map<String, Integer> unreadPosts = current.getUnreadPostsData();
        if (unreadPosts != null && unreadPosts.remove(wallKey) != null) {
            store(current);
        }
    }
}
