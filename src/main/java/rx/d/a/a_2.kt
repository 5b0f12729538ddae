/*
 * Adds an RxJava extension that observes errors without handling them.
 */
@file:JvmName("a_2")

package rx.d.a

import rx.Observable

/**
 * The block runs as a side effect; the error still reaches subscribers.
 */
fun <T> Observable<T>.onError(block: (Throwable) -> Unit): Observable<T> = this.doOnError(block)
