/*
 * Base for presenters that owns one ManagedSubscriptions instance through which subclasses
 * subscribe to services or observables. Pausing cancels every subscription made this way.
 */
package uk.co.valroro.ui.common

import rx.Observable
import rx.functions.Action1
import uk.co.valroro.api.service.Service
import uk.co.valroro.helpers.ManagedSubscriptions

open class BasePresenter {

    private val managedSubscriptions = ManagedSubscriptions()

    fun unsubscribeAll() {
        managedSubscriptions.unsubscribeAll()
    }

    fun <T> subscribe(service: Service<T, *>, action1: Action1<T>, onError: Action1<Throwable>) {
        managedSubscriptions.subscribe(service, action1, onError)
    }

    fun <T> subscribe(observable: Observable<T>, action1: Action1<T>) {
        managedSubscriptions.subscribe(observable, action1)
    }

    /**
     * Subclasses overriding this must call super to keep subscriptions from outliving the pause.
     */
    open fun onPause() {
        unsubscribeAll()
    }
}
