package uk.co.valroro.api.service;

/**
 * A service whose results are never taken from the cache: every request runs doWork again.
 */
public abstract class UncachedService<T, P> extends BaseService<T, P> {

    @Override
    protected T getCachedValue(P param) {
        return null;
    }
}
