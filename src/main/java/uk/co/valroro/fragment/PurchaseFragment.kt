/*
 * Hosts the subscription list and finishes its activity after a purchase. The subscription manager
 * comes from the hosting activity when it is a SubscriptionProvider. The adapter starts with no
 * subscriptions and is filled whenever the manager's billing listener fires. As the manager's
 * PurchaseCallback, getActivityHost is the completion step: it first records the subscribed state,
 * then returns RESULT_OK to the caller.
 */
package uk.co.valroro.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import uk.co.valroro.activity.SubscriptionProvider
import uk.co.valroro.adapter.SubscriptionsAdapter
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.application.analytics.Tracking
import uk.co.valroro.horseriders.R
import uk.co.valroro.model.Configuration
import uk.co.valroro.subscription.SubscriptionManager
import uk.co.valroro.subscription.SubscriptionStatusManager
import javax.inject.Inject

/**
 * The purchase (subscription) page: lists the available subscriptions once billing connects. A
 * completed purchase marks the user subscribed and finishes the activity with RESULT_OK and both
 * success extras set.
 */
class PurchaseFragment : BaseFragment(), SubscriptionManager.PurchaseCallback {

    @Inject
    lateinit var configuration: Configuration
    @Inject
    lateinit var tracking: Tracking
    @Inject
    lateinit var subscriptionStatusManager: SubscriptionStatusManager

    object Extras {
        @JvmStatic
        val successKey = "PURCHASE_SUCCESS"
    }

    companion object {
        val purchaseCompletedExtra = "PURCHASE_COMPLETED"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DiscipleApplication.getComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_purchase, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the host is not a SubscriptionProvider, the manager is null. The list is then shown
        // but never filled, because no billing listener is set.
        val subscriptionManager = (activity as? SubscriptionProvider)?.subscription
        val adapter = SubscriptionsAdapter(null, this, subscriptionManager, tracking)
        view.findViewById<RecyclerView>(R.id.subscriptions_list).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        subscriptionManager?.setBillingListener(SubscriptionManager.BillingListener {
            // Each callback replaces the adapter's contents with the subscriptions available for
            // the injected configuration.
            adapter.setSubscriptions(subscriptionManager.getAvailableSubscriptions(configuration))
        })
    }

    override fun getActivityHost() {
        // The subscribed state is stored before the activity check, so it is recorded even if the
        // fragment is already detached.
        subscriptionStatusManager.setSubscribed()
        val host = activity ?: return
        host.setResult(Activity.RESULT_OK, Intent()
                .putExtra(Extras.successKey, true)
                .putExtra(purchaseCompletedExtra, true))
        host.finish()
    }
}
