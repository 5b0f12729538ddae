package uk.co.valroro.rx;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Holds the observers of one kind of notification. Subclasses call notifyObservers; observers
 * subscribe to asObservable and get the notifications sent after they subscribed.
 *
 * @param <T> notification type
 */
public abstract class ObserverHolder<T> {
    protected final Subject<T, T> subject = PublishSubject.<T>create().toSerialized();

    public Observable<T> asObservable() {
        return subject.asObservable();
    }

    protected void notifyObservers(T value) {
        subject.onNext(value);
    }
}
