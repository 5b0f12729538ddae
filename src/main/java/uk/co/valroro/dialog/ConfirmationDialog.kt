/*
 * Builds a dialog from the title and message that newInstance puts in the arguments. onConfirm is
 * called when OK is pressed. Cancel, back or an outside touch just close the dialog.
 */
package uk.co.valroro.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import uk.co.valroro.application.DiscipleApplication

/**
 * A yes/no question. The confirm callback runs only on the positive button.
 */
class ConfirmationDialog : DialogFragment() {

    /**
     * Runs on the OK button. When it is null, OK only closes the dialog.
     */
    var onConfirm: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DiscipleApplication.getComponent().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Missing arguments give an empty bundle. Title and message are then null, and the dialog
        // shows neither.
        val args = arguments ?: Bundle()
        return AlertDialog.Builder(activity)
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getString(ARG_MESSAGE))
                .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm?.invoke() }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"

        @JvmStatic
        fun newInstance(title: String?, message: String?, onConfirm: () -> Unit): ConfirmationDialog {
            return ConfirmationDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_MESSAGE, message)
                }
                this.onConfirm = onConfirm
            }
        }
    }
}
