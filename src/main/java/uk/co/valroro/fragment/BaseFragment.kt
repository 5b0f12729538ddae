package uk.co.valroro.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import javax.inject.Inject
import rx.Observable
import rx.Subscription
import uk.co.valroro.api.service.ConfigurationService
import uk.co.valroro.helpers.navmenu.UiSection

/**
 * Base of the Kotlin fragments: subscriptions made through subscribe() last until the next
 * onPause. The section the fragment shows travels in its arguments (see getBundle).
 */
open class BaseFragment : Fragment() {

    private val subscriptions = mutableListOf<Subscription>()

    @Inject
    lateinit var configurationService: ConfigurationService

    /** The section from the arguments, if one was given. */
    val uiSection: UiSection?
        get() = arguments?.getParcelable(ARG_UI_SECTION)

    fun <T> subscribe(observable: Observable<T>, action: (T) -> Unit) {
        subscriptions.add(observable.subscribe { action(it) })
    }

    override fun onPause() {
        super.onPause()
        for (subscription in subscriptions) {
            subscription.unsubscribe()
        }
        subscriptions.clear()
    }

    companion object {
        const val ARG_UI_SECTION = "ARG_UI_SECTION"

        @JvmStatic
        fun getBundle(uiSection: UiSection): Bundle = Bundle().apply { putParcelable(ARG_UI_SECTION, uiSection) }
    }
}
