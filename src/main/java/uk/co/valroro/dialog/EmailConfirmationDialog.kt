/*
 * Shows a prompt to confirm the address given to show. Its button asks EmailConfirmationApi to
 * resend the email on a background thread and shows a toast on success. show is the way in: it
 * works only from a FragmentActivity, and the address travels in the arguments.
 */
package uk.co.valroro.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.widget.Toast
import uk.co.valroro.api.EmailConfirmationApi
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.logging.Logger2
import javax.inject.Inject

/**
 * Asks the user to confirm their email address before doing what needs it; offers to send the
 * confirmation email again.
 */
class EmailConfirmationDialog : DialogFragment() {

    @Inject
    lateinit var emailConfirmationApi: EmailConfirmationApi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DiscipleApplication.getComponent().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing address becomes an empty string, so the %s in MESSAGE is filled with nothing.
        val email = arguments?.getString(ARG_EMAIL) ?: ""
        return AlertDialog.Builder(activity)
                .setTitle(TITLE)
                .setMessage(String.format(MESSAGE, email))
                .setPositiveButton(RESEND) { _, _ -> resend() }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
    }

    private fun resend() {
        // Takes the application context before leaving the main thread, so the toast does not need
        // the activity. With no activity, the resend is skipped.
        val context = activity?.applicationContext ?: return
        // The API call runs on a new thread, so the click handler returns at once.
        Thread(Runnable {
            try {
                emailConfirmationApi.resendEmailConfirmation(Any())
                // The toast is posted to the main looper because the worker thread has no looper
                // for Toast to use.
                android.os.Handler(context.mainLooper).post {
                    Toast.makeText(context, SENT, Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                // A failure is only logged, and the user sees no toast.
                Logger2.logInfo("Resending the confirmation email failed: " + e.message)
            }
        }).start()
    }

    companion object {
        private const val ARG_EMAIL = "email"
        private const val TAG = "EmailConfirmationDialog"

        // The app's resources hold no texts for this dialog.
        private const val TITLE = "Confirm your email"
        private const val MESSAGE = "Please confirm your email address %s to continue. Check your inbox for the confirmation email."
        private const val RESEND = "Resend email"
        private const val SENT = "Confirmation email sent"

        /** Shows the dialog for the given address; does nothing if the activity cannot host it. */
        @JvmStatic
        fun show(activity: Activity?, email: String?) {
            val host = activity as? FragmentActivity ?: return
            val dialog = EmailConfirmationDialog()
            dialog.arguments = Bundle().apply { putString(ARG_EMAIL, email) }
            dialog.show(host.supportFragmentManager, TAG)
        }
    }
}
