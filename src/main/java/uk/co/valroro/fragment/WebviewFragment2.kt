package uk.co.valroro.fragment

import rx.Observable
import rx.Subscription

/**
 * A BaseWebFragment for full-screen documents: subscriptions made through subscribe() last until
 * the next onPause, and the host may ask it to handle back (onBackPressed).
 */
open class WebviewFragment2 : BaseWebFragment() {

    private val subscriptions = mutableListOf<Subscription>()

    fun <T> subscribe(observable: Observable<T>, action: (T) -> Unit) {
        subscriptions.add(observable.subscribe { action(it) })
    }

    override fun onPause() {
        super.onPause()
        subscriptions.forEach { it.unsubscribe() }
        subscriptions.clear()
    }

    /** True when the fragment handled back itself. */
    open fun onBackPressed(): Boolean = false

    companion object {
        @JvmStatic fun urlKey() = BaseWebFragment.ArgKeys.urlKey
        @JvmStatic fun showNavigation() = BaseWebFragment.ArgKeys.showButtonsKey
        @JvmStatic fun showToolbar() = BaseWebFragment.ArgKeys.showToolbarKey
        @JvmStatic fun showShare() = BaseWebFragment.ArgKeys.showShareKey
        @JvmStatic fun showProgress() = BaseWebFragment.ArgKeys.showLoadingKey
        @JvmStatic fun showBackButton() = "showBackButton"
    }
}
