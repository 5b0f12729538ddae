package uk.co.valroro.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import javax.inject.Inject
import rx.Observable
import rx.Subscription
import uk.co.valroro.api.service.ConfigurationService
import uk.co.valroro.helpers.navmenu.UiSection
import uk.co.valroro.horseriders.R

/**
 * Base of the Kotlin fragments: subscriptions made through subscribe() last until the next
 * onPause. The section the fragment shows can travel in its arguments (see getBundle).
 */
open class BaseFragment : Fragment() {

    private val subscriptions = mutableListOf<Subscription>()

    @Inject
    lateinit var configurationService: ConfigurationService

    /**
     * Prepares a freshly inflated view and returns it: its pull-to-refresh layout, if it has one,
     * gets the app's colours.
     */
    fun initViews(view: View): View {
        view.findViewById<SwipeRefreshLayout?>(R.id.swipeRefreshLayout)?.setColorSchemeResources(
                R.color.fixed_color_white_opacity_40, R.color.fixed_color_black_opacity_70,
                R.color.fixed_color_white_opacity_40, R.color.fixed_color_black_opacity_70)
        return view
    }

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
