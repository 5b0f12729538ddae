package uk.co.valroro.rx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * A background job that reports its progress as status values. Reports may come from any thread;
 * subscribers receive them on the main thread.
 *
 * @param <S> status type
 */
public abstract class StatusReportingService<S> {
    protected final Subject<S, S> status = PublishSubject.<S>create().toSerialized();

    public Observable<S> asObservable() {
        return status.observeOn(AndroidSchedulers.mainThread());
    }

    protected void report(S value) {
        status.onNext(value);
    }
}
