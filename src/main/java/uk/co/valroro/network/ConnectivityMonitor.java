package uk.co.valroro.network;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

import uk.co.valroro.deeplink.pn.BasePn;

/**
 * Passes push notifications from whoever receives them to the screens that react to them. Every
 * instance shares one stream, so a notification posted through one instance reaches subscribers
 * of all others.
 */
public class ConnectivityMonitor {
    private static final Subject<BasePn, BasePn> notifications = PublishSubject.<BasePn>create().toSerialized();

    /**
     * Sends a notification to the current subscribers.
     */
    public void post(BasePn pn) {
        notifications.onNext(pn);
    }

    /**
     * Notifications posted from now on, delivered on the main thread.
     */
    public Observable<BasePn> observe() {
        return notifications.observeOn(AndroidSchedulers.mainThread());
    }
}
