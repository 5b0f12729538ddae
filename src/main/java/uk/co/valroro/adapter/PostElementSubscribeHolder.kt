/*
 * Shows a paywall inside a locked post. bind fills the subscriptions list with a
 * SubscriptionsAdapter that starts empty. The adapter is refilled with the premium subscriptions
 * once the SubscriptionManager's billing listener fires. The holder is itself the purchase
 * callback, and getActivityHost marks the user as subscribed through the injected
 * SubscriptionStatusManager.
 */
package uk.co.valroro.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.application.analytics.Tracking
import uk.co.valroro.horseriders.R
import uk.co.valroro.model.Configuration
import uk.co.valroro.subscription.SubscriptionManager
import uk.co.valroro.subscription.SubscriptionStatusManager
import javax.inject.Inject

/**
 * The paywall (fragment_welcome_subscribe2 layout) shown in place of a locked post's body. It
 * lists the premium subscriptions once billing connects; a finished purchase marks the user as
 * subscribed.
 */
class PostElementSubscribeHolder(v: View, val subscriptionManager: SubscriptionManager, val configuration: Configuration) :
        RecyclerView.ViewHolder(v), SubscriptionManager.PurchaseCallback {

    @Inject
    lateinit var subscriptionStatusManager: SubscriptionStatusManager
    @Inject
    lateinit var tracking: Tracking

    init {
        // Injection in init sets subscriptionStatusManager and tracking before bind or any
        // purchase callback can use them.
        DiscipleApplication.getComponent().inject(this)
    }

    fun bind(layoutManager: LinearLayoutManager) {
        val list = itemView.findViewById<RecyclerView>(R.id.subscriptions_list)
        // Passing null subscriptions gives an empty list until billing reports in. This holder is
        // the callback for purchases started from the rows.
        val adapter = SubscriptionsAdapter(null, this, subscriptionManager, tracking)
        list.layoutManager = LinearLayoutManager(itemView.context)
        list.adapter = adapter
        // The safe calls let the layout lack logout or not_now. Where present, they are hidden
        // because this paywall sits inside a post.
        itemView.findViewById<View>(R.id.logout)?.visibility = View.GONE
        itemView.findViewById<View>(R.id.not_now)?.visibility = View.GONE
        // The premium subscriptions are read from the configuration only inside the listener,
        // after billing has connected.
        subscriptionManager.setBillingListener(SubscriptionManager.BillingListener {
            adapter.setSubscriptions(subscriptionManager.getPremiumSubscriptions(configuration))
        })
    }

    /**
     * The finished purchase is recorded by marking the user as subscribed.
     */
    override fun getActivityHost() {
        subscriptionStatusManager.setSubscribed()
    }
}
