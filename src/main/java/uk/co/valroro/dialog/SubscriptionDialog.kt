/*
 * Shows a dialog with a RecyclerView of subscriptions from the host's SubscriptionManager. The
 * list is filled only when that manager calls the billing listener set in onCreateDialog. The
 * adapter is given this dialog as its PurchaseCallback.
 */
package uk.co.valroro.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import uk.co.valroro.activity.SubscriptionProvider
import uk.co.valroro.adapter.SubscriptionsAdapter
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.application.analytics.Tracking
import uk.co.valroro.model.Configuration
import uk.co.valroro.subscription.SubscriptionManager
import uk.co.valroro.subscription.SubscriptionStatusManager
import javax.inject.Inject

/**
 * Lists the premium subscriptions once billing is connected; picking one starts its purchase.
 * A completed purchase marks the user subscribed and closes the dialog.
 */
class SubscriptionDialog : DialogFragment(), SubscriptionManager.PurchaseCallback {

    @Inject
    lateinit var configuration: Configuration
    @Inject
    lateinit var tracking: Tracking
    @Inject
    lateinit var subscriptionStatusManager: SubscriptionStatusManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Inject fields; it must run before onCreateDialog reads configuration and
        // tracking.
        DiscipleApplication.getComponent().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val subscriptionManager = (activity as? SubscriptionProvider)?.subscription
        val list = RecyclerView(activity!!)
        // The adapter starts with no list. Without a SubscriptionProvider host no listener is set,
        // so the list stays empty.
        val adapter = SubscriptionsAdapter(null, this, subscriptionManager, tracking)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        subscriptionManager?.setBillingListener(SubscriptionManager.BillingListener {
            adapter.setSubscriptions(subscriptionManager.getPremiumSubscriptions(configuration))
        })
        return AlertDialog.Builder(activity).setView(list).create()
    }

    override fun getActivityHost() {
        // PurchaseCallback override that records the subscription and then closes the dialog.
        // dismissAllowingStateLoss still works after the host has saved its state.
        subscriptionStatusManager.setSubscribed()
        dismissAllowingStateLoss()
    }
}
