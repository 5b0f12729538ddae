package uk.co.valroro.model;

import rx.h.a_2;
import rx.subjects.Subject;

/**
 * Holds a value and re-emits it, skipping repeats of the same value.
 */
public class Property<T> {
    private Subject<T, T> subject = a_2.h();
    private T lastValue;

    public rx.a_2<T> asObservable() {
        return subject.a(rx.a.b.a_2.a()).c();
    }

    /**
     * Emits when there is no previous value or the new one is not equal to it. The value is stored
     * either way, so "a, a, b" emits "a, b".
     */
    public void onNext(T value) {
        if (null == lastValue || !lastValue.equals(value)) {
            subject.onNext(value);
        }
        lastValue = value;
    }
}
