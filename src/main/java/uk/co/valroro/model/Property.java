/*
 * Wraps a BehaviorSubject so that subscribers get the latest value, and then each change, on the
 * Android main thread.
 */
package uk.co.valroro.model;

import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

public class Property<T> {
    private Subject<T, T> subject = BehaviorSubject.create();
    private T lastValue;

    public rx.Observable<T> asObservable() {
        return subject.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).asObservable();
    }

    public void onNext(T value) {
        // Emits only when the value differs by equals() from the one last passed in. Repeats are
        // dropped, and the first value is always emitted.
        if (null == lastValue || !lastValue.equals(value)) {
            subject.onNext(value);
        }
        lastValue = value;
    }
}
