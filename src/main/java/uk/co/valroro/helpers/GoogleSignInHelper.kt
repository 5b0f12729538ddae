package uk.co.valroro.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import javax.inject.Inject
import retrofit.RetrofitError
import rx.Observable
import rx.subscriptions.CompositeSubscription
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import uk.co.valroro.api.request.GoogleRegisterRequest
import uk.co.valroro.api.request.GoogleSignInRequest
import uk.co.valroro.api.service.GoogleRegisterService
import uk.co.valroro.api.service.GoogleSignInService
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.logging.Logger2
import uk.co.valroro.model.Configuration
import uk.co.valroro.model.ErrorResponse
import uk.co.valroro.model.User
import uk.co.valroro.ui.common.RequestCode

/**
 * Google sign-in: whether the app is set up for it, whether a Google account is signed in, and the
 * handling of the Google sign-in screen's result, which signs in (or registers, then signs in)
 * with the app's server using the account's id token.
 */
class GoogleSignInHelper {

    interface GoogleSignInListener {
        fun onUserLoaded(userIn: User)
        fun onSignInSucceeded()
        fun onSignInFailed()
        fun onEmailAlreadyTaken()
        fun onSignInCancelled()
    }

    @Inject lateinit var googleSignInService: GoogleSignInService
    @Inject lateinit var googleRegisterService: GoogleRegisterService

    /**
     * The photo of the last Google account that signed in here, if it has one.
     */
    var photoUrl: String? = null

    private val subscriptions = CompositeSubscription()
    private var injected = false

    /**
     * Google sign-in needs the default_web_client_id string (from the Google services setup).
     */
    fun isGoogleSignInEnabled(context: Context): Boolean {
        val id = context.resources.getIdentifier(WEB_CLIENT_ID, "string", context.packageName)
        return id != 0 && context.getString(id).isNotEmpty()
    }

    fun isSignedIn(context: Context): Boolean = GoogleSignIn.getLastSignedInAccount(context) != null

    /**
     * Only the result of RequestCode.GOOGLE_SIGN_IN is handled. isLogin chooses between signing in
     * an existing account and registering a new one.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity,
                             isLogin: Boolean, listener: GoogleSignInListener) {
        if (requestCode != RequestCode.GOOGLE_SIGN_IN.ordinal) {
            return
        }
        val result = data?.let { Auth.GoogleSignInApi.getSignInResultFromIntent(it) }
        val account = result?.signInAccount
        if (result == null || !result.isSuccess || account == null) {
            if (resultCode == Activity.RESULT_CANCELED) listener.onSignInCancelled() else listener.onSignInFailed()
            return
        }
        injectOnce()
        photoUrl = account.photoUrl?.toString()
        val idToken = account.idToken
        if (isLogin) {
            signIn(idToken, listener)
        } else {
            // As in the e-mail registration, a legal document missing from the configuration is
            // sent as version 0.
            val legal = Configuration.load(activity)?.legal
            register(GoogleRegisterRequest(idToken, account.displayName,
                    legal?.termsConditions?.version ?: 0, legal?.privacyPolicy?.version ?: 0), listener)
        }
    }

    private fun signIn(idToken: String?, listener: GoogleSignInListener) {
        once(googleSignInService.asObservable(), googleSignInService.errorObservable(),
                { listener.onSignInSucceeded() },
                { error ->
                    Logger2.logCallerObject(error)
                    listener.onSignInFailed()
                })
        googleSignInService.update(GoogleSignInRequest(idToken))
    }

    /**
     * A new account is signed in once it is registered. An e-mail that already has an account is
     * reported as such.
     */
    private fun register(request: GoogleRegisterRequest, listener: GoogleSignInListener) {
        once(googleRegisterService.asObservable(), googleRegisterService.errorObservable(),
                { response ->
                    response.user?.let { listener.onUserLoaded(it) }
                    signIn(request.idToken, listener)
                },
                { error ->
                    Logger2.logCallerObject(error)
                    if (ErrorResponse.fromRetrofitError(error)?.errors?.get("email") == "taken") {
                        listener.onEmailAlreadyTaken()
                    } else {
                        listener.onSignInFailed()
                    }
                })
        googleRegisterService.update(request)
    }

    /**
     * Waits for the first result or the first error, whichever comes first, then stops listening.
     */
    private fun <T> once(results: Observable<T>, errors: Observable<RetrofitError>,
                         onResult: (T) -> Unit, onError: (RetrofitError) -> Unit) {
        subscriptions.clear()
        subscriptions.add(results.take(1).subscribe({
            subscriptions.clear()
            onResult(it)
        }, { Logger2.logCallerObject(it) }))
        subscriptions.add(errors.take(1).subscribe({
            subscriptions.clear()
            onError(it)
        }, { Logger2.logCallerObject(it) }))
    }

    private fun injectOnce() {
        if (!injected) {
            DiscipleApplication.appComponent.inject(this)
            injected = true
        }
    }

    companion object {
        const val WEB_CLIENT_ID = "default_web_client_id"
    }
}
