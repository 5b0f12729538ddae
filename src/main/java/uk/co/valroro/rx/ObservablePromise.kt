package uk.co.valroro.rx

import nl.komponents.kovenant.Deferred
import nl.komponents.kovenant.deferred
import nl.komponents.kovenant.rx.toObservable
import rx.Observable

/**
 * Exposes a single value, supplied later through [resolve], as an [Observable].
 */
class ObservablePromise<T: Any?> {
    private val deferred: Deferred<T?, Exception> = deferred<T?, Exception>()
    private val observable: Observable<T?> = deferred.promise.toObservable()

    fun toObservable(): Observable<T?> = observable

    /**
     * Calling this without an argument sends subscribers null, and nothing here ever rejects the
     * deferred.
     */
    fun resolve(value: T? = null) {
        deferred.resolve(value)
    }
}
