/*
 * Handles a failed registration call by logging it, hiding the loading indicator, and flagging the
 * email field when the server's error map has an "email" key.
 */
package uk.co.valroro.callback

import retrofit.RetrofitError
import uk.co.valroro.horseriders.R
import uk.co.valroro.logging.Logger2
import uk.co.valroro.view.RegistrationPageViews

public class RegisterCallbacks {

    /**
     * views may be null, so every view access below is null-safe.
     */
    class RegisterFailure(private val views: RegistrationPageViews?, val hideLoading: () -> Unit): RetrofitErrorHandler() {
        companion object {
            private val EMAIL_ERROR = "email"
        }

        override fun call(registerResponse: RetrofitError) {
            Logger2.countFromCaller("Registration failed")
            hideLoading()
            val errors = extractErrors(registerResponse)
            // The loading indicator is already hidden, so returning here leaves no spinner
            // showing.
            errors ?: return

            if(errors.containsKey(EMAIL_ERROR)) {
                views?.emailField()?.setError(views?.emailField()?.resources?.getString(R.string.error_message_email_taken))
                views?.emailField()?.requestFocus()
            }
        }
    }
}
