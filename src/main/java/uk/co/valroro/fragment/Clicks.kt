/*
 * Lets a type expose a stream of click events carrying T values.
 */
package uk.co.valroro.fragment

import rx.Observable

interface Clicks<T> {
    val clicks: Observable<T>
}
