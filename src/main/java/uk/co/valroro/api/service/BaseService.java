/*
 * Turns a blocking doWork(params) call into an RxJava flow that runs on an IO scheduler, keeps
 * results in a small LRU cache, and publishes values, errors and busy flags through three
 * PublishSubjects. update and refresh record the current params, raise busy and subscribe the
 * worker observable into subject. The worker either serves a cached value or calls doAsync, which
 * fetches through getAndCache. Results fetched for params that are no longer current are dropped.
 * Pagination metadata from WithMeta results is shared state guarded by paginationLock. It forms
 * part of each cache key and lets nextPage request the following page's URL directly.
 */
package uk.co.valroro.api.service;

import android.util.LruCache;

import com.crashlytics.android.Crashlytics;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.Converter;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.schedulers.Schedulers;
import rx.subjects.Subject;

import uk.co.valroro.api.GenericRequestor;
import uk.co.valroro.api.ResponseProcessor;
import uk.co.valroro.application.DefaultExceptionHandler;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.MetaPagination;
import uk.co.valroro.model.WithMeta;
import uk.co.valroro.network.NetworkChecker;
import uk.co.valroro.tracing.TraceSession;

public abstract class BaseService<T, P> implements Service<T, P> {

    /**
     * Package-private dependency fields that BaseService_MembersInjector sets after construction;
     * each one is null until injection runs.
     */
    DefaultExceptionHandler appConnectivityError;

    Converter converter;

    RestAdapter.Builder restAdapterBuilder;

    protected NetworkChecker network;

    /**
     * Static, so one listener is shared by every service instance. When it is set, each worker run
     * increments it on entry and decrements it once on whichever path the run ends.
     */
    public static IdlingListener idlingListener;
    /**
     * Passes the parsed object through with an unchecked cast. In the shown code it is only handed
     * to GenericRequestor in nextPage, and subclasses replace it by overriding
     * getResponseProcessor.
     */
    private final ResponseProcessor<T, Object> IDENTITY_PROCESSOR = new ResponseProcessor<T, Object>() {
        @Override
        @SuppressWarnings("unchecked")
        public T convert(Object obj) {
            return (T) obj;
        }
    };
    /**
     * PublishSubjects deliver only to current subscribers, so a value emitted before anyone
     * subscribes through asObservable is not replayed.
     */
    protected Subject<T, T> subject = PublishSubject.create();
    protected Subject<Boolean, Boolean> busy = PublishSubject.create();
    protected Subject<RetrofitError, RetrofitError> error = PublishSubject.create();
    /**
     * Params of the latest update or refresh. handleNewValue compares each result's params with
     * this field to drop stale responses.
     */
    private volatile P currentParams;
    /**
     * Set true by update, refresh and nextPage. It is reset to false when a worker starts or a
     * next-page request ends, and it blocks duplicate requests only while it is set.
     */
    private volatile boolean updating;
    /**
     * Guards metaPagination and the cache-key reads that depend on it. Java monitors are
     * reentrant, so prepareNextPage can call setCachedValue while holding the lock, and makeKey
     * takes the same lock again.
     */
    private final Object paginationLock = new Object();
    /**
     * Android LruCache with the default size of one per entry, so it keeps at most 5 results,
     * evicting the least recently used one first.
     */
    protected LruCache<Key<P>, T> lruCache = new LruCache<>(5);

    /**
     * Subclasses override this to convert the raw response before it is emitted; the default
     * returns it unchanged.
     */
    protected ResponseProcessor<T, ?> getResponseProcessor() {
        return IDENTITY_PROCESSOR;
    }

    /**
     * The class that is expected to be the content of the response. By default, it's the data type
     * of the subclass of {@link BaseService}. If you need to provide a different class for gson,
     * override this method.
     *
     * @return The class for Gson.
     */
    protected Class<?> getGsonClass() {
        return getDataType();
    }

    /**
     * Observers receive values on the Android main thread, whichever thread emitted them.
     */
    @Override
    public Observable<T> asObservable() {
        return subject.observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Nothing runs until this observable is subscribed, and each subscription repeats the cache
     * lookup or the network call.
     */
    protected Observable<T> workerObservable(final P param) {
        return Observable
                .create(new Observable.OnSubscribe<T>() {

                    @Override
                    public void call(final Subscriber<? super T> subscriber) {
                        if (idlingListener != null) {
                            idlingListener.increment();
                        }
                        String name = TraceSession.get().start("Service", BaseService.this.getClass().getSimpleName(), "call");
                        Logger2.logWarning(this);
                        // Clearing the flag here lets a later update with the same params start
                        // another run once this one has begun.
                        updating = false;

                        // The lookup key uses the pagination state at this moment, so the same
                        // params can miss after a page load has changed the next URI.
                        T value = getCachedValue(param);
                        if (value != null) {
                            Logger2.logInfo("cached: " + BaseService.this.getClass().getSimpleName());
                            // On a hit, the cached value's metadata becomes the current
                            // pagination. prepareNextPage then removes the entry keyed by null
                            // params and that next URI, if more pages exist.
                            extractPagination(value);
                            prepareNextPage();
                            handleNewValue(subscriber, value, param);
                            if (idlingListener != null) {
                                idlingListener.decrement();
                            }
                        } else {
                            try {
                                // This path never calls subscriber.onError. A RetrofitError goes
                                // to the error subject, and any other RuntimeException is only
                                // logged.
                                doAsync(subscriber, param);
                            } catch (RetrofitError retrofitError) {
                                retrofitError.printStackTrace();
                                // Errors are published whether or not they are reported. For
                                // example, a 404 is both published and sent to Crashlytics, while
                                // a 401 is only published.
                                error.onNext(retrofitError);
                                if (reportToCrashlytics(retrofitError)) {
                                    Crashlytics.logException(retrofitError);
                                }
                                // Only a 504 gateway timeout is also passed to the connectivity
                                // handler.
                                if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 504) {
                                    appConnectivityError.publish(retrofitError);
                                }
                            } catch (RuntimeException runtimeException) {
                                runtimeException.printStackTrace();
                                Crashlytics.logException(runtimeException);
                            } finally {
                                if (idlingListener != null) {
                                    idlingListener.decrement();
                                }
                            }
                        }
                        // Reached after a cache hit, a fetched value or a caught error, so busy
                        // returns to false in each case.
                        notifyBusy(false);
                        TraceSession.get().stop(name);
                    }

                });
    }

    /**
     * Returns false for the listed redirect, auth, timeout and gateway statuses. It returns true
     * for any other status, and also when the error or its response is null, such as a network
     * failure with no HTTP response.
     */
    private boolean reportToCrashlytics(RetrofitError retrofitError) {
        boolean isOk = true;
        if (retrofitError != null && retrofitError.getResponse() != null) {
            switch (retrofitError.getResponse().getStatus()) {
                case 401:
                case 403:
                case 408:
                case 502:
                case 504:
                case 301:
                case 302:
                    isOk = false;
                    break;
            }
        }
        return isOk;
    }

    /**
     * Emits only if the value was fetched for params that are still current. For example,
     * update(A) followed by update(B) before A returns leaves A's result cached but not emitted.
     * postProcess runs first, on the calling worker thread.
     */
    private void handleNewValue(final Subscriber<? super T> subscriber, T value, P params) {
        if (areEqual(params, currentParams)) {
            postProcess(value);
            Logger2.logWarning(value);
            subscriber.onNext(value);
        } else {
            Logger2.logInfo("Ignoring data because its probably old.");
        }
    }

    /**
     * Only WithMeta values carry pagination; any other value leaves the current pagination
     * unchanged.
     */
    protected void extractPagination(T value) {
        if (value instanceof WithMeta) {
            WithMeta responseWithMetadata = ((WithMeta) value);
            setMetaPagination(responseWithMetadata.getMeta());
        }
    }

    /**
     * Runs on the worker thread. Exceptions from getAndCache propagate to the catch blocks in
     * workerObservable.
     */
    protected void doAsync(final Subscriber<? super T> subscriber, P param) {
        Logger2.logInfo(this + " : " + param);
        Crashlytics.log("ServiceCall/" + param);

        // The cache and pagination are updated before the stale-params check in handleNewValue, so
        // even a dropped result stays cached.
        T value = getAndCache(param);

        JSONObject eventAttribute = new JSONObject();
        try {
            eventAttribute.put("name", getClass().getSimpleName());
            eventAttribute.put("param", String.valueOf(param));
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        handleNewValue(subscriber, value, param);
    }

    /**
     * For WithMeta values, pagination is stored before caching, so the key's URI is the next link
     * carried by this value rather than the one used for the lookup. A null result is not stored;
     * instead it removes any entry under that key.
     */
    public T getAndCache(P param) {
        Logger2.logEmpty();
        T value = doWork(param);
        if (value instanceof WithMeta) {
            WithMeta responseWithMeta = ((WithMeta) value);
            setMetaPagination(responseWithMeta.getMeta());
        }
        setCachedValue(param, value);
        return value;
    }

    /**
     * Main work thread. This should be overwritten in concrete classes
     */
    abstract protected T doWork(P params);

    /**
     * Starts a request unless one is already marked in progress for equal params. Two null params
     * count as equal.
     */
    @Override
    public void update(P param) {
        if (!updating || !areEqual(param, currentParams)) {

            currentParams = param;
            updating = true;
            Logger2.logPair(getClass().getSimpleName(), param);
            startRequest(param);
        }
    }

    /**
     * For services whose params are Void or unused; null then serves as the params for the
     * staleness checks.
     */
    public void update() {
        Logger2.logInfo(getClass().getSimpleName());
        update(null);
    }

    /**
     * busy is raised before subscribing, so observers see true ahead of the worker's closing
     * false. The worker runs on getScheduler(), and its values flow into subject.
     */
    protected void startRequest(P param) {
        Logger2.logInfo(getClass().getSimpleName());
        notifyBusy(true);

        workerObservable(param)
                .subscribeOn(getScheduler())
                .subscribe((Observer<T>) subject);
    }

    private void notifyBusy(boolean busynes) {
        Logger2.logPair(getClass().getSimpleName(), busynes);
        busy.onNext(busynes);

    }

    /**
     * Subclasses can override this, for example with Schedulers.immediate() to run the worker on
     * the calling thread.
     */
    protected Scheduler getScheduler() {
        return Schedulers.io();
    }

    /**
     * Works like update, but first removes the cached entry and resets pagination, so the fetch
     * starts from the first page. The removal happens before firstPage, so the removed key carries
     * the next URI in effect beforehand.
     */
    public void refresh(P param) {
        // only update if details are not the same
        if (!updating || !areEqual(param, currentParams)) {
            currentParams = param;
            updating = true;
            Logger2.logInfo(getClass().getSimpleName());

            setCachedValue(param, null);
            firstPage();

            startRequest(param);
        }
    }

    protected T getCachedValue(P param) {
        return lruCache.get(makeKey(param));
    }

    /**
     * Without pagination the URI part is the empty string. A null next link stays null, and Key
     * treats null fields as equal to each other.
     */
    private Key<P> makeKey(P param) {
        synchronized (paginationLock) {
            String uri = "";

            if (getMetaPagination() != null) {
                uri = getMetaPagination().getNext();
            }
            return new Key<>(param, uri);
        }
    }

    /**
     * A null value means remove the entry. A stored value also has its metadata made the current
     * pagination.
     */
    private void setCachedValue(P param, T value) {
        Logger2.logPair(this, value);
        Key<P> key = makeKey(param);
        if (value != null) {
            lruCache.put(key, value);
            extractMeta(value);
        } else {
            lruCache.remove(key);
        }
    }

    /**
     * Drops every cached result. Pagination is left as it is.
     */
    public void clearCache() {
        lruCache.evictAll();
    }

    @Override
    public Observable<RetrofitError> errorObservable() {
        return error.asObservable().observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> busy() {
        Logger2.logInfo(getClass().getSimpleName());
        return busy.asObservable().observeOn(AndroidSchedulers.mainThread());
    }

    // emits the busy states and completes once the service is no longer busy
    public Observable<Boolean> operation() {
        Logger2.logInfo(getClass().getSimpleName());
        // A BehaviorSubject replays the latest busy state to late subscribers. It completes on the
        // first false and then drops its busy subscription; if false never arrives, it never
        // completes.
        final Subject<Boolean, Boolean> operation = rx.subjects.BehaviorSubject.create();
        // The array lets the callback reach its own subscription, which is assigned only after
        // busy().subscribe(...) returns.
        final Subscription[] holderArray = new Subscription[1];
        holderArray[0] = busy().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean busy) {
                Logger2.logPair("busy", busy);
                operation.onNext(busy);
                if (!busy) {
                    operation.onCompleted();
                    Subscription holder = holderArray[0];
                    holder.unsubscribe();
                }

            }
        });
        return operation;
    }

    /**
     * Clearing pagination makes the next cache lookup and fetch use the first-page key.
     */
    public void firstPage() {
        Logger2.logEmpty();
        setMetaPagination(null);
    }

    /**
     * Returns false when no pagination is known; otherwise it returns whatever hasMore() reported
     * for the last WithMeta result.
     */
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean hasNextPage() {
        synchronized (paginationLock) {
            boolean hasNext = false;

            if (getMetaPagination() != null) {
                hasNext = getMetaPagination().hasMore();
            }
            return hasNext;
        }
    }

    public void nextPage() {
        Logger2.logWarning(getMetaPagination());
        // Does nothing when no next page exists or when an update, refresh or page load is marked
        // in progress.
        if (hasNextPage() && !updating) {
            updating = true;
            // Removes the entry keyed by null params and the current next URI before that URI is
            // requested.
            setCachedValue(null, null);
            notifyBusy(true);
            Class<T> dataClass = getDataType();
            // The next page is fetched through GenericRequestor instead of doWork, and the result
            // goes straight to subject without being cached. A failure is logged and busy returns
            // to false; nothing goes to the error subject, whose feed observers replace the list.
            new GenericRequestor<>(dataClass, getGsonClass(), getResponseProcessor(), converter, restAdapterBuilder).getSomething(
                    getMetaPagination().getNext(),
                    new Callback<T>() {

                        @Override
                        public void success(T result, Response response) {
                            Logger2.logWarning(result);
                            // Taking pagination from the new page moves getNext() forward, so the
                            // next nextPage call requests the page after this one.
                            extractMeta(result);
                            // busy and updating are cleared before the page is emitted, so an
                            // observer reacting to the page can call nextPage again straight away.
                            notifyBusy(false);
                            updating = false;
                            subject.onNext(result);

                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Logger2.logCallerObject(error);
                            notifyBusy(false);
                            updating = false;
                        }
                    }
            );
        }
    }

    /**
     * Return generic class
     */
    protected Class<T> getDataType() {
        // Resolves T from the first type argument of the nearest parameterized superclass; for
        // ConfigurationService, this gives Configuration.
        return getGenericType(getClass());
    }

    /**
     * Walks up the class chain. For a subclass X of ConfigurationService without its own type
     * arguments, X's generic superclass is a plain Class, so the method recurses on
     * ConfigurationService and reads Configuration from BaseService<Configuration, Void>.
     */
    @SuppressWarnings("unchecked")
    private static Class getGenericType(Class clazz) {
        Logger2.logWarning(clazz);
        Type type = clazz.getGenericSuperclass();
        Logger2.logWarning(type);
        if (type instanceof ParameterizedType) {
            return (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        Class superClazz = clazz.getSuperclass();
        return getGenericType(superClazz);
    }

    /**
     * Hook run on the worker thread just before a current value is emitted; by default it does
     * nothing.
     */
    protected void postProcess(T response) {

    }

    /**
     * Called on a cache hit after pagination is restored. It holds paginationLock so the hasMore
     * check and the removal see the same pagination state.
     */
    public void prepareNextPage() {
        synchronized (paginationLock) {
            Logger2.logWarning(getMetaPagination());
            // if there's a next page, clear the cache for the argument so an update call will always return a "fresh" value.
            if (getMetaPagination() != null && getMetaPagination().hasMore()) {
                setCachedValue(null, null);
            }
        }
    }

    /**
     * Has the same effect as extractPagination, but it is private, so a subclass that overrides
     * extractPagination does not change what setCachedValue and nextPage do.
     */
    private void extractMeta(T result) {
        Logger2.logInfo(getClass().getSimpleName());
        if (result instanceof WithMeta) {
            WithMeta responseWithMeta = ((WithMeta) result);
            setMetaPagination(responseWithMeta.getMeta());
        }
    }

    /**
     * Read without paginationLock. makeKey, hasNextPage and prepareNextPage take the lock
     * themselves around their reads.
     */
    protected MetaPagination getMetaPagination() {
        Logger2.logPair(getClass().getSimpleName(), metaPagination);
        return metaPagination;
    }

    protected void setMetaPagination(MetaPagination metaPagination) {
        Logger2.logEmpty();
        synchronized (paginationLock) {
            Logger2.logPair(getClass().getSimpleName(), metaPagination);
            this.metaPagination = metaPagination;
        }
    }

    /**
     * Null-safe equality: two nulls are equal, and null never equals a non-null value.
     */
    private boolean areEqual(P obj1, P obj2) {
        return obj1 != null ? obj1.equals(obj2) : obj2 == null;
    }

    /**
     * Stays null until a WithMeta result arrives, and is set back to null by firstPage.
     */
    private MetaPagination metaPagination = null;

    public interface IdlingListener {
        public void increment();

        public void decrement();
    }

    /**
     * Cache key pairing params with the next-page URI, so one set of params can hold separate
     * entries for different pagination states.
     */
    private static class Key<P> {
        P param;

        String uri;

        public Key(P param, String uri) {
            this.param = param;
            this.uri = uri;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            Key key = (Key) o;

            if (param != null ? !param.equals(key.param) : key.param != null) {
                return false;
            }
            if (uri != null ? !uri.equals(key.uri) : key.uri != null) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Computes 31 times the param hash plus the URI hash, with 0 for a null field; this
            // matches equals, so equal keys always hash alike.
            int result = param != null ? param.hashCode() : 0;
            result = 31 * result + (uri != null ? uri.hashCode() : 0);
            return result;
        }
    }
}
