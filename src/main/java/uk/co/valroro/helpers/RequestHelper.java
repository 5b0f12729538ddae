package uk.co.valroro.helpers;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import uk.co.valroro.api.service.Service;
import uk.co.valroro.logging.Logger2;

/**
 * Keeps the subscriptions a screen or a row makes, so they can all be dropped at once (on pause,
 * or when the row is recycled). Errors that no handler was given for are only logged.
 */
public class RequestHelper {

    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Listens to the service's results and errors.
     */
    public <T> void request(Service<T, ?> service, Action1<T> onNext, final Action1<Throwable> onError) {
        add(service.asObservable().subscribe(onNext, LOG_ERROR));
        add(service.errorObservable().subscribe(error -> onError.call(error), LOG_ERROR));
    }

    public <T> void request(Service<T, ?> service, Action1<T> onNext) {
        add(service.asObservable().subscribe(onNext, LOG_ERROR));
    }

    public <T> void request(Observable<T> observable, Action1<T> onNext) {
        subscribe(observable, onNext);
    }

    public <T> void subscribe(Observable<T> observable, Action1<T> onNext) {
        add(observable.subscribe(onNext, LOG_ERROR));
    }

    /**
     * Drops every subscription made so far; the helper can be used again afterwards.
     */
    public void cancelAll() {
        subscriptions.clear();
    }

    public void unsubscribeAll() {
        cancelAll();
    }

    private void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    static final Action1<Throwable> LOG_ERROR = throwable -> Logger2.logCallerObject(throwable);
}
