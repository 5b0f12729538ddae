package uk.co.valroro.helpers;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * A tick shared by the rows of a list, so they refresh together (relative timestamps, for
 * example): getUpdates emits on the main thread every {@value #PERIOD_SECONDS} seconds while the
 * group is in use. release stops the tick and completes the stream.
 */
public class SubscriptionGroup {

    static final long PERIOD_SECONDS = 60;

    private final PublishSubject<Void> updates = PublishSubject.create();
    private Subscription ticker;

    public synchronized Observable<Void> getUpdates() {
        if (ticker == null) {
            ticker = Observable.interval(PERIOD_SECONDS, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> updates.onNext(null));
        }
        return updates.asObservable();
    }

    public synchronized void release() {
        if (ticker != null) {
            ticker.unsubscribe();
            ticker = null;
        }
        updates.onCompleted();
    }
}
