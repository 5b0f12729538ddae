package uk.co.valroro.rx;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

/**
 * A value that announces its changes. Subclasses publish through subject; a new subscriber gets the
 * last value published, then every later one.
 *
 * @param <T> the published type, usually the subclass itself
 */
public abstract class ObservableBase<T> {
    protected final Subject<T, T> subject = BehaviorSubject.<T>create().toSerialized();

    public Observable<T> asObservable() {
        return subject.asObservable();
    }
}
