/*
 * Shows a dialog titled with the archive item passed to create. The buy button looks up the item's
 * product through the hosting activity's subscription manager and starts the purchase. Every
 * dismissal, whether the item was bought or the dialog was cancelled, is pushed on
 * events.dismissEvent. Build it through create, because the item is read from its arguments.
 */
package uk.co.valroro.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import rx.subjects.PublishSubject
import uk.co.valroro.activity.SubscriptionProvider
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.horseriders.R
import uk.co.valroro.model.ArchiveItem
import uk.co.valroro.subscription.SubscriptionManager

/**
 * Offers a paid archive item for purchase. Whatever happens, the dismiss event fires when the
 * dialog goes away (BaseArchiveItemsFragment reloads its list then).
 */
class ArchiveItemDialog : DialogFragment() {

    class Events {
        val dismissEvent: PublishSubject<Unit> = PublishSubject.create()
    }

    /**
     * Listeners subscribe here. The subject is a PublishSubject, so a dismissal that happens
     * before someone subscribes is not replayed to them.
     */
    val events = Events()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DiscipleApplication.getComponent().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val item: ArchiveItem? = arguments?.getParcelable(ARG_ITEM)
        return AlertDialog.Builder(activity)
                .setTitle(item?.title)
                .setMessage(R.string.archive_item_purchase_message)
                .setPositiveButton(R.string.archive_item_purchase_button) { _, _ ->
                    val manager = (activity as? SubscriptionProvider)?.subscription
                    // Nothing happens when the activity is not a SubscriptionProvider, has no
                    // manager, or the item has no product name.
                    val productId = item?.productName
                    if (manager != null && productId != null) {
                        val products = manager.queryProducts(arrayOf(productId))
                        // An empty product list also ends silently. When there are matches, only
                        // the first one is bought.
                        if (products.isNotEmpty()) {
                            // dismissAllowingStateLoss does not throw if the purchase finishes
                            // after the activity has saved its state.
                            manager.purchaseSubscription(products[0], SubscriptionManager.PurchaseCallback { dismissAllowingStateLoss() })
                        }
                    }
                }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Runs after the base dismissal for every way the dialog goes away, including the cancel
        // button and the purchase callback.
        events.dismissEvent.onNext(Unit)
    }

    companion object Factory {
        private const val ARG_ITEM = "item"

        @JvmStatic
        fun create(item: ArchiveItem): ArchiveItemDialog {
            return ArchiveItemDialog().apply {
                arguments = Bundle().apply { putParcelable(ARG_ITEM, item) }
            }
        }
    }
}
