package uk.co.valroro.api.service;

import retrofit.RetrofitError;
import rx.Observable;

/**
 * A request that can be run again with new parameters. Results and errors come out through
 * separate streams.
 *
 * @param <T> result type
 * @param <P> parameter type
 */
public interface Service<T, P> {
    Observable<T> asObservable();

    Observable<RetrofitError> errorObservable();

    void update(P param);
}
