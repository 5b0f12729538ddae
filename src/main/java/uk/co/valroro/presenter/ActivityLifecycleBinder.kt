/*
 * Routes observables through an RxLifecycle activity provider so that their emissions end with the
 * activity's lifecycle.
 */
package uk.co.valroro.presenter

import com.trello.rxlifecycle.ActivityLifecycleProvider
import rx.Observable

class ActivityLifecycleBinder(val lp: ActivityLifecycleProvider) : LifecycleBinder {
    override fun <T : Any?> bind(o: Observable<T>): Observable<T> {
        // The end event mirrors the current state: a stream subscribed during onStart is ended at
        // onStop.
        val result = o.compose(lp.bindToLifecycle<T>())
        return result
    }
}
