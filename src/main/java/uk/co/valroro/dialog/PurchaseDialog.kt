package uk.co.valroro.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import uk.co.valroro.activity.SubscriptionProvider
import uk.co.valroro.horseriders.R

/**
 * Shown while an in-app purchase runs; the purchase result (routed by ActivityResultRouter) is
 * handed to the host's SubscriptionManager and the dialog closes.
 */
class PurchaseDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(activity)
                .setMessage(R.string.purchase_in_progress)
                .setNegativeButton(android.R.string.cancel, null)
                .create()
    }

    fun onPurchaseResult(purchaseData: String) {
        (activity as? SubscriptionProvider)?.subscription?.handlePurchaseData(purchaseData)
        dismissAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun fragmentTag(): String = "PurchaseDialog"
    }
}
