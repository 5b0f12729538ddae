package uk.co.valroro.presenter

import rx.Observable

/**
 * Ties an observable to a lifecycle, so it stops emitting when that lifecycle ends.
 */
interface LifecycleBinder {
    fun <T> bind(o: Observable<T>): Observable<T>
}
