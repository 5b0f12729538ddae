/*
 * Forwards each subscription to one private RequestHelper, so a single unsubscribeAll there drops
 * them all; errors without a handler are only logged.
 */
package uk.co.valroro.helpers

import rx.Observable
import rx.functions.Action1
import uk.co.valroro.api.service.Service

/**
 * The subscriptions of a presenter, dropped together by unsubscribeAll (see BasePresenter).
 */
class ManagedSubscriptions {

    private val requestHelper = RequestHelper()

    fun <T> subscribe(service: Service<T, *>, action1: Action1<T>, onError: Action1<Throwable>) {
        requestHelper.request(service, action1, onError)
    }

    fun <T> subscribe(observable: Observable<T>, action1: Action1<T>) {
        requestHelper.subscribe(observable, action1)
    }

    /**
     * The helper stays usable afterwards, so new subscriptions may follow.
     */
    fun unsubscribeAll() {
        requestHelper.unsubscribeAll()
    }
}
