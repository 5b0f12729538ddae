/*
 * Drives a sign-in screen that switches between creating an account and logging in, by email and
 * password, Facebook, Google, or an anonymous password-only account. Button handlers push requests
 * into injected services, and the result and error streams subscribed in onResume chain the steps:
 * registration leads to login, login to startup, and startup to handleUserFlow, which opens the
 * next activity. Facebook login instead continues through GCM registration into fetchUserIfNeeded,
 * falling back to Facebook registration when its login fails. Shared flags steer the chain:
 * isRegistration picks the layout, credentialsMode records which button started the attempt,
 * isLoggingInProcess picks between continuing at once or going through purchase sync, and
 * isFacebookUserAlreadyRegistered picks the Facebook follow-up. Injection must happen in onCreate
 * before anything else runs, and the Google client built after the views are set up is released in
 * onDestroyView.
 */
package uk.co.valroro.fragment

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Scope

import javax.inject.Inject

import kotlinx.android.synthetic.main.register_user.*

import org.jetbrains.anko.image
import org.jetbrains.anko.onClick
import org.jetbrains.anko.textColor

import retrofit.RetrofitError

import rx.Subscription
import rx.subscriptions.Subscriptions

import uk.co.valroro.horseriders.R
import uk.co.valroro.activity.UpdateUserActivity
import uk.co.valroro.api.DiscipleApi
import uk.co.valroro.api.request.LegalDocumentUpdateRequest
import uk.co.valroro.api.request.LoginFacebookRequest
import uk.co.valroro.api.request.LoginParams
import uk.co.valroro.api.request.RegisterAnonymousUserRequest
import uk.co.valroro.api.request.RegisterFacebookRequest
import uk.co.valroro.api.request.RegisterRequest
import uk.co.valroro.api.response.LoginResponse
import uk.co.valroro.api.response.RegisterResponse
import uk.co.valroro.api.response.StartupResponse
import uk.co.valroro.api.service.LegalDocumentsService
import uk.co.valroro.api.service.LoginFacebookService
import uk.co.valroro.api.service.LoginService
import uk.co.valroro.api.service.RegisterAnonymousUserService
import uk.co.valroro.api.service.RegisterFacebookService
import uk.co.valroro.api.service.RegisterService
import uk.co.valroro.api.service.StartupService
import uk.co.valroro.api.service.UserAccountService
import uk.co.valroro.application.Analytics
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.application.GcmManager
import uk.co.valroro.application.analytics.Tracking
import uk.co.valroro.callback.RegisterCallbacks
import uk.co.valroro.helpers.AlertDialogHelper
import uk.co.valroro.helpers.FacebookSessionHelper
import uk.co.valroro.helpers.GoogleSignInHelper
import uk.co.valroro.helpers.ImageUtils
import uk.co.valroro.helpers.ImageViewBlur
import uk.co.valroro.helpers.OnLoginListener
import uk.co.valroro.helpers.ToastHelper
import uk.co.valroro.helpers.navmenu.UiSectionPasswordReset
import uk.co.valroro.logging.Logger2
import uk.co.valroro.model.Configuration
import uk.co.valroro.model.ErrorResponse
import uk.co.valroro.model.User
import uk.co.valroro.network.NetworkChecker
import uk.co.valroro.network.UserLoadTask
import uk.co.valroro.ui.common.RequestCode
import uk.co.valroro.ui.dialog.DiscipleProgressDialog
import uk.co.valroro.validation.FormValidator
import uk.co.valroro.view.RegistrationPageViews

/**
 * Builds on FacebookFragment, whose callbackManager is the one handed to LoginManager in
 * facebookRegister.
 */
class RegisterUserFragment : FacebookFragment() {

    /**
     * Every lateinit field below is filled by the inject call in onCreate, so touching one earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var registerService: RegisterService
    @Inject
    lateinit var registerAnonymousUserService: RegisterAnonymousUserService
    @Inject
    lateinit var loginService: LoginService
    @Inject
    lateinit var gcmManager: GcmManager
    @Inject
    lateinit var tracking: Tracking
    @Inject
    lateinit var loginFacebookService: LoginFacebookService
    @Inject
    lateinit var registerFacebookService: RegisterFacebookService
    @Inject
    lateinit var mToastHelper: ToastHelper
    @Inject
    lateinit var discipleApi: DiscipleApi
    @Inject
    lateinit var googleSignInHelper: GoogleSignInHelper
    @Inject
    lateinit var userAccountService: UserAccountService
    @Inject
    lateinit var startupService: StartupService

    @Inject
    lateinit var imgBlur: ImageViewBlur
    @Inject
    lateinit var configLoader: Configuration.ConfigurationLoader
    @Inject
    lateinit var legalDocumentsService: LegalDocumentsService

    /**
     * Set on a successful Facebook login; its token is reused for the Facebook login and register
     * requests and for the Graph profile request.
     */
    private var accessToken: AccessToken? = null
    /**
     * Sent as the name in RegisterFacebookRequest.
     */
    private var mFacebookName: String? = null
    /**
     * Built in setupGoogleSignIn only when Google sign-in is enabled, so it stays null otherwise;
     * sign-in intents and sign-out both use it.
     */
    private var googleApiClient: GoogleApiClient? = null

    /**
     * Created in setupLoginRegister from the fragment view, so it is null until the view exists;
     * FormValidator and RegisterFailure read the form fields through it.
     */
    private var regViews: RegistrationPageViews? = null
    /**
     * The layout's own title and sub text, kept so returning to registration mode can restore what
     * login mode overwrote.
     */
    private var registrationTitleText: CharSequence? = null
    private var registrationSubText: CharSequence? = null
    /**
     * Chooses registration or login mode. It starts equal to isRegistrationEnabled, the log-in
     * button sets it false and a back press sets it true again.
     */
    var isRegistration: Boolean = false
    /**
     * Assumed true at each Facebook login and cleared when that login fails, which sends
     * fetchUserIfNeeded down the new-profile path.
     */
    private var isFacebookUserAlreadyRegistered = true
    var isRegistrationEnabled = true

    /**
     * True for email login and Google results, so handleUserFlow continues straight on; email
     * registration sets it false so a new user goes through completeUserFlow and the profile
     * screen.
     */
    var isLoggingInProcess = false

    /**
     * Recorded by each button before its request; the startup result only continues into
     * handleUserFlow for email or gmail.
     */
    var credentialsMode: CredentialsMode = CredentialsMode.email

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DiscipleApplication.getComponent().inject(this)

        // No arguments, or no stored key, gives true; getArguments(false) gives false, so the
        // fragment opens in login mode.
        isRegistrationEnabled =
            arguments?.getBoolean(ARG_REGISTRATION_ENABLED, true) ?: true
        isRegistration = isRegistrationEnabled

        // Tracked once per fragment creation, not on every mode switch.
        tracking.trackRegistrationScreen()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        TextView(context)
        return inflater.inflate(R.layout.register_user, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before setupAllViews, because login mode replaces both texts.
        registrationTitleText = login_register_title.text
        registrationSubText = password_sub_text.text
        // Views first, then the Google client that googleSignIn and googleSignOut rely on.
        setupAllViews()
        setupGoogleSignIn()
    }

    /**
     * Rerun on each mode switch. setupBackgroundBlur, setupSocialButtons and setupLoginRegister
     * each branch on isRegistration, so the flag must be set before calling.
     */
    private fun setupAllViews() {
        setupBackgroundBlur()
        setupSocialButtons()
        setupShowPasswordIcon()
        setupLoginRegister(view)
    }

    /**
     * True only when the facebook_login_enabled flag is on and a non-empty string resource named
     * facebook_app_id exists; getIdentifier returns 0 when no such resource exists.
     */
    private fun isFacebookSignInConfigured(): Boolean {
        if (resources.getBoolean(R.bool.facebook_login_enabled) == false) {
            return false
        }
        val resources = activity!!.resources
        val resourceId = resources.getIdentifier("facebook_app_id", "string",
            activity!!.packageName)
        if (resourceId != 0) {
            val facebookApplicationId: CharSequence? = activity!!.resources.getString(resourceId)
            if (!facebookApplicationId.isNullOrEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * A bitmap background is blurred and covered by a translucent colour overlay; any other
     * drawable is shown as it is and the overlay is hidden.
     */
    private fun setupBackgroundBlur() {
        val bg = if (isRegistration) R.drawable.ref_register_background else R.drawable.ref_welcome_signin_background

        if (resources.getDrawable(bg) is BitmapDrawable) {
            ImageViewBlur.blur(register_background_image_blurred, bg, activity!!)

            // The welcome-screen overlay is the default; registration mode replaces it with its
            // own colour and opacity.
            var overlayColor = ImageUtils.applyAlphaPercent(
                resources,
                R.color.ref_welcome_signin_overlay_color,
                R.integer.ref_welcome_signin_overlay_color_opacity_percent)

            if (isRegistration) {
                overlayColor = ImageUtils.applyAlphaPercent(
                    resources,
                    R.color.ref_register_overlay_color,
                    R.integer.ref_register_overlay_color_opacity_percent)
            }

            register_background_image_overlay.image = ColorDrawable(overlayColor)
            register_background_image_overlay.visibility = View.VISIBLE
        } else {
            register_background_image_blurred.image = resources.getDrawable(bg)
            register_background_image_overlay.visibility = View.INVISIBLE
        }
    }

    /**
     * Both buttons are hidden first, so each rerun shows only the buttons whose sign-in is
     * configured; the labels follow the current mode.
     */
    private fun setupSocialButtons() {
        val facebookBtn = view?.findViewById<View>(R.id.facebook_register_button) as View
        val googleBtn = view?.findViewById<View>(R.id.google_register) as View

        googleBtn.visibility = View.INVISIBLE
        facebookBtn.visibility = View.INVISIBLE

        if (isRegistration) {
            facebook_register_button_text.text = "Sign up with Facebook"
            google_register_text.text = "Sign up with Google"
        } else {
            facebook_register_button_text.text = "Log in with Facebook"
            google_register_text.text = "Log in with Google"
        }

        if (isFacebookSignInConfigured()) {
            facebookBtn.visibility = View.VISIBLE

            // Each rerun sets this listener again, replacing the previous one.
            facebookBtn.onClick {
                credentialsMode = CredentialsMode.facebook
                startFacebookLoginIfOnline()
            }
        }

        if (googleSignInHelper.isGoogleSignInEnabled(activity!!)) {
            googleBtn.visibility = View.VISIBLE

            googleBtn.onClick {
                credentialsMode = CredentialsMode.gmail
                googleSignIn()
            }
        }
    }

    /**
     * The icon's first-to-second change shows the password as plain text; the reverse restores the
     * password variation. Suggestions stay off in both states.
     */
    private fun setupShowPasswordIcon() {
        show_password_icon
                .setStateChangeActionOneToTwo {
                    reg_password.inputType =
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                }

        show_password_icon
                .setStateChangeActionTwoToOne {
                    reg_password.inputType =
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                }
    }

    private val focusChangeListener = View.OnFocusChangeListener { _, _ -> }

    /**
     * Taps on the labels and containers move focus into the matching field.
     */
    private fun setupLoginRegister(view: View?) {
        reg_password.onFocusChangeListener = focusChangeListener

        reg_email.onFocusChangeListener = focusChangeListener

        reg_email_label.onClick {
            reg_email.requestFocus()
        }

        reg_email_container.onClick {
            reg_email.requestFocus()
        }

        reg_password_label.onClick {
            reg_password.requestFocus()
        }

        reg_password_container.onClick {
            reg_password.requestFocus()
        }

        // Rebuilt on each run over the current view.
        regViews = RegistrationPageViews(view)

        if (isRegistration) {
            reg_email.hint = getString(R.string.sign_up_email_hint)
            login_register_title.text = registrationTitleText
            password_sub_text.text = registrationSubText
            // Drops the forgotten-password handler that login mode sets on the same text.
            password_sub_text.setOnClickListener(null)
            reg_password.hint = getString(R.string.sign_up_password_hint)

            sign_up_p_sign_up_button.background =
                resources.getDrawable(R.color.ref_register_button_background)
            sign_up_p_sign_up_button.textColor =
                resources.getColor(R.color.ref_register_button_text_color)
            sign_up_p_log_in_button.visibility =
                View.VISIBLE

            // Switching to login reruns the whole setup with the flag already cleared.
            sign_up_p_log_in_button.onClick {
                isRegistration = false
                setupAllViews()
            }

            sign_up_p_sign_up_button.text =
                getString(R.string.register_signup)

            create_anonymous_user.onClick {
                registerAnonUser()
            }

            // setOnClickListener replaces the login handler set in the other branch, so the button
            // only ever does one of the two.
            sign_up_p_sign_up_button.setOnClickListener {
                credentialsMode = CredentialsMode.email

                val validator = FormValidator(regViews)
                // The password is only checked when the email check has passed.
                if (validator.validateEmail() && validator.validatePassword()) {
                    val email = regViews?.email?.text.toString()
                    val password = regViews?.password?.text.toString()

                    val configuration = configLoader.load(activity)

                    // A missing terms or privacy document sends version 0.
                    val inputTermsVersion =
                            configuration.legal.termsConditions?.version ?: 0
                    val inputPrivacyVersion =
                            configuration.legal.privacyPolicy?.version ?: 0

                    val registerRequest = RegisterRequest(email, password,
                            inputTermsVersion,
                            inputPrivacyVersion)

                    isLoggingInProcess = false
                    // The response comes back through the registerService subscription made in
                    // onResume.
                    registerService.update(registerRequest)
                    showLoading()
                }
            }

        } else {
            // Login mode shows empty hints.
            reg_email.hint = ""
            reg_password.hint = ""
            login_register_title.text =
                getString(R.string.com_facebook_loginview_log_in_button)
            password_sub_text.text =
                getString(R.string.login_forgotten_password)

            // The forgotten-password text opens the password reset section.
            password_sub_text.onClick {
                navHelper.navigateTo(activity, UiSectionPasswordReset())
            }

            sign_up_p_sign_up_button.text =
                getString(R.string.sign_up_p_log_in)
            sign_up_p_sign_up_button.background =
                resources.getDrawable(R.color.ref_signin_login_button_background)
            sign_up_p_sign_up_button.textColor =
                resources.getColor(R.color.ref_signin_login_button_text_color)

            sign_up_p_log_in_button.visibility =
                View.INVISIBLE

            sign_up_p_sign_up_button.setOnClickListener {

                credentialsMode = CredentialsMode.email

                val validator = FormValidator(regViews)
                if (validator.validateEmail() && validator.validatePassword()) {
                    val email = regViews?.email?.text.toString()
                    val password = regViews?.password?.text.toString()

                    val params = LoginParams(email, password)
                    // Set true so handleUserFlow, reached through the login and startup
                    // subscriptions, continues straight to the next activity.
                    isLoggingInProcess = true
                    loginService.update(params)
                    showLoading()
                }
            }
        }
    }

    /**
     * Requires a string resource named default_web_client_id when Google sign-in is enabled; with
     * none, getIdentifier returns 0 and getString throws Resources.NotFoundException.
     */
    private fun setupGoogleSignIn() {
        if (googleSignInHelper.isGoogleSignInEnabled(activity!!)) {
            val webClientId =
                activity!!.resources.getIdentifier("default_web_client_id", "string", activity!!.packageName)

            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(Scope("profile"), Scope("email"))
                .requestIdToken(getString(webClientId))
                .build()

            // enableAutoManage ties connect and disconnect to the activity lifecycle, and
            // connection failures are ignored by the empty listener. An activity can auto-manage
            // only one client per id, which is why stopGoogleSignin releases it when the view
            // goes.
            googleApiClient = GoogleApiClient.Builder(activity!!)
                .enableAutoManage(activity!!, GoogleApiClient.OnConnectionFailedListener { })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build()
        }
    }

    /**
     * Releases the auto-managed client so a recreated view can build a new one on the same
     * activity.
     */
    private fun stopGoogleSignin() {
        // Stop Google SignIn api and remove it
        if (googleSignInHelper.isGoogleSignInEnabled(activity!!)) {

            val mGoogleApiClient = this.googleApiClient

            // A client that was never built needs no release. One that never connected is still
            // managed by the activity, so it is released too.
            if (mGoogleApiClient != null) {
                mGoogleApiClient.stopAutoManage(activity!!)
                mGoogleApiClient.disconnect()
            }
        }
    }

    /**
     * Starts empty, is replaced in handleUserFlow and is released in onPause.
     */
    private var userAccountServiceSubscription: Subscription = Subscriptions.empty()

    override fun onResume() {
        super.onResume()
        // Reapplied because isRegistration may have changed while the fragment was away.
        setupBackgroundBlur()

        // Email registration success: stores the user, tracks the event, then logs in with the
        // email and password still in the fields.
        subscribeToService(registerService) { onNext: RegisterResponse ->
                user = onNext.user

                Analytics(user).track("fb_mobile_complete_registration")
                // default login and startup
                loginService.update(LoginParams(
                        reg_email.text.toString(),
                        reg_password.text.toString()))
            }

        // Login success only triggers the startup request; the login response itself is not read.
        subscribeToService(loginService) { onNext: LoginResponse ->
                startupService.update()
        }
        // The Facebook path is left out here because it continues through GCM registration and
        // fetchUserIfNeeded instead.
        subscribeToService(startupService) { onNext: StartupResponse ->
            if (credentialsMode == CredentialsMode.email || credentialsMode == CredentialsMode.gmail) {
                handleUserFlow(true)
            }
        }
        // A 403 puts the login error on the email field. Any error hides loading and notifies the
        // activity, which must implement OnLoginListener or the cast throws ClassCastException.
        subscribe(loginService.errorObservable()) { onError: RetrofitError ->
            if (onError.response != null) {
                val statusCode = onError.response.status
                if (statusCode == 403) {
                    reg_email.error =
                        reg_email.resources.getString(R.string.error_message_login)
                    reg_email.requestFocus()
                }
            }
            hideLoading()

            (activity as OnLoginListener).onLoginError()
        }
        // Registration failures are handed to RegisterFailure with the form views, and it is given
        // hideLoading to run.
        subscribe(registerService.errorObservable(), RegisterCallbacks.RegisterFailure(regViews) { hideLoading() })

        // Facebook login success registers for GCM; both outcomes continue to fetchUserIfNeeded,
        // so a failed push registration does not stop the login.
        subscribeToService(loginFacebookService) { onNext: LoginResponse ->
            // don't go further if the fragment has been detached from the activity.
            val activity = this.activity

            if (activity != null) {
                gcmManager.register(activity, object : GcmManager.RegistrationListener {
                    override fun onRegistered() {
                        fetchUserIfNeeded()
                    }

                    override fun onRegistrationFailed() {
                        fetchUserIfNeeded()
                    }
                })
            } else {
                // With no activity, GCM registration is skipped but the flow still continues.
                Logger2.error("Fatal error, activity is null, trying to recover")
                fetchUserIfNeeded()
            }
        }

        // Any Facebook login error, whatever its status, is taken to mean the account does not
        // exist yet: the flag is cleared and a registration is sent with the stored token and
        // legal versions, 0 when missing.
        subscribe(loginFacebookService.errorObservable()) { error: RetrofitError ->
                Logger2.debug("Facebook account not registered yet... trying to register")

                isFacebookUserAlreadyRegistered = false
                val configuration = configLoader.load(activity)

                val inputTermsVersion =
                        configuration.legal.termsConditions?.version ?: 0
                val inputPrivacyVersion =
                        configuration.legal.privacyPolicy?.version ?: 0

                registerFacebookService.update(RegisterFacebookRequest(mFacebookName, accessToken?.token,
                        inputTermsVersion, inputPrivacyVersion))
            }

        // A successful Facebook registration logs in again with the same token; that login then
        // reaches fetchUserIfNeeded with the flag false and opens the new-profile path.
        subscribeToService(registerFacebookService) { onNext: RegisterResponse ->
            loginFacebookService.update(LoginFacebookRequest(accessToken?.token))
        }

        // Only a 400 shows a toast: the email_not_available error on facebook_token gets its own
        // message, and any other 400 gets the server error message. Other statuses only hide
        // loading.
        subscribe(registerFacebookService.errorObservable(), { error: RetrofitError ->
            if (error.response != null) {
                val statusCode = error.response.status

                if (statusCode == 400) {
                    val response = ErrorResponse.fromRetrofitError(error)

                    if (response != null && response.errors["facebook_token"] == "email_not_available") {
                        mToastHelper.makeToast(activity, getString(R.string.facebook_register_email_missing),
                                true, false).show()

                        isLoggingInProcess = false
                    } else {
                        mToastHelper.makeToast(activity, getString(R.string.error_message_login_server), false, false).show()
                        isLoggingInProcess = false
                    }
                }
            }

            hideLoading()
        })
    }

    /**
     * In login mode with registration allowed, back switches to registration and consumes the
     * press by returning true; otherwise false leaves the press to the caller.
     */
    override fun onBackPressed(): Boolean {
        // In case the registration is enabled and we are no in the registration flox, we should go to it before finishing the Welcome screen
        if (isRegistrationEnabled && !isRegistration) {
            isRegistration = true
            setupAllViews()

            return true
        } else {
            return false
        }
    }

    /**
     * Stops a pending user-account fetch so its result does not run handleUserFlow while paused.
     */
    override fun onPause() {
        super.onPause()

        if (userAccountServiceSubscription != null) {
            if (!userAccountServiceSubscription.isUnsubscribed) {
                userAccountServiceSubscription.unsubscribe()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The Google client lives with the view, matching setupGoogleSignIn in onViewCreated.
        stopGoogleSignin()
    }

    /**
     * The callback is registered before the login starts, so the result delivered through
     * callbackManager reaches it.
     */
    private fun facebookRegister() {
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    // On success the token is kept, the account is assumed to exist and a login is
                    // tried; the loginFacebookService error handler covers an unknown account.
                    this@RegisterUserFragment.setLoginMode(loginResult)
                    accessToken = loginResult.accessToken
                    showLoading()
                    isFacebookUserAlreadyRegistered = true // until we find out otherwise
                    loginFacebookService.update(LoginFacebookRequest(accessToken?.token))
                }

                // A cancel hides loading and shows a toast, with no retry.
                override fun onCancel() {
                    Logger2.debug("User cancelled!")
                    hideLoading()

                    mToastHelper.makeToast(activity,
                            getString(R.string.facebook_login_or_register_user_cancelled), true, true).show()
                }

                override fun onError(exception: FacebookException) {
                    hideLoading()
                    logFacebookException(exception)
                    mToastHelper.makeToast(activity, getString(R.string.error_message_login_server), false, false).show()
                }
            })

        FacebookSessionHelper.login(this)
    }

    /**
     * Sends the current legal versions first, because sendTCPPData is a constant true. An existing
     * user is then loaded and passed on; a new Facebook user gets a Graph profile request and the
     * profile screen.
     */
    private fun fetchUserIfNeeded() {
        if (sendTCPPData) {
            // Null-safe chain, so missing configuration sends null versions.
            val configuration = Configuration.load(activity)
            legalDocumentsService.update(
                LegalDocumentUpdateRequest(
                    configuration?.legal?.privacyPolicy?.version,
                    configuration?.legal?.termsConditions?.version))
        }

        if (isFacebookUserAlreadyRegistered) {
            val userLoadTask = UserLoadTask(
                object : UserLoadTask.Callback {
                    // A loaded user goes straight on, with no purchase sync.
                    override fun onLoaded(user: User) {
                        UpdateUserActivity.continueToNextActivity(
                            user, activity!!, subscriptionStatusManager)
                    }

                    override fun onError() {
                        hideLoading()
                        mToastHelper.makeToast(activity, getString(R.string.error_generic), false, false).show()
                    }
                },
                discipleApi,
                activity
            )
            userLoadTask.execute("")
        } else {
             // Asks Graph only for id, name and email; just the id is read, to build the profile
             // picture address passed to UpdateUserActivity.
             var request = GraphRequest.newMeRequest(
                     accessToken
            ) { `object`, response ->
                val id = `object`.opt("id")

                completeUserFlow {
                    val intent = UpdateUserActivity.getIntent(activity!!,
                            User.load(activity).displayName.toString(),
                            "https://graph.facebook.com/$id/picture?type=large")
                    startActivity(intent)
                }
            }
            val parameters = Bundle()
            // The fields parameter limits the Graph response to the listed fields.
            parameters.putString("fields", "id,name,email")
            request.parameters = parameters
            request.executeAsync()
        }
    }

    /**
     * Offline, only a toast is shown and no Facebook login starts.
     */
    private fun startFacebookLoginIfOnline() {
        if (NetworkChecker.isMobileOrWifiConnected(context)) {
            facebookRegister()
        } else {
            Toast.makeText(context, R.string.no_internet_connection,
                    Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Needs a connection and a valid password only; the email field is not read. Success shows a
     * toast with the new display name and hides loading, without moving on.
     */
    private fun registerAnonUser() {
        if (NetworkChecker.isMobileOrWifiConnected(context)) {
            // Subscribes on each call, before the request is sent.
            subscribeToService(registerAnonymousUserService) { registerResponse: RegisterResponse ->
                    Toast.makeText(activity, "Anonymous user registered: " + registerResponse.user.displayName, Toast.LENGTH_SHORT).show()
                    hideLoading()
                }

            val validator = FormValidator(regViews)
            if (validator.validatePassword()) {
                val password = reg_password.text.toString()
                registerAnonymousUserService.update(RegisterAnonymousUserRequest(password))
                showLoading()
            }
        } else {
            Toast.makeText(context, R.string.no_internet_connection,
                    Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Every result first sets isLoggingInProcess true. Google handling only runs when Google
     * sign-in is enabled, and it is told whether the screen is in login mode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        isLoggingInProcess = true

        if (googleSignInHelper.isGoogleSignInEnabled(activity!!)) {
            googleSignInHelper.handleActivityResult(requestCode, resultCode, data, activity!!,
                    isRegistration.not(), object : GoogleSignInHelper.GoogleSignInListener {
                // Storing the user clears isLoggingInProcess, so a later handleUserFlow takes the
                // completeUserFlow path with the Google photo.
                override fun onUserLoaded(userIn: User) {
                    isLoggingInProcess = false
                    user = userIn
                }

                // Success requests startup, whose handler continues because credentialsMode is
                // gmail.
                override fun onSignInSucceeded() {
                    Logger2.trace()
                    startupService.update()
                }

                override fun onSignInFailed() {
                    Logger2.trace()
                    hideLoading()
                    AlertDialogHelper.showDialog(R.string.something_wrong,
                        R.string.something_wrong_body, activity!!)
                }

                // Signs out so the next attempt can pick a different Google account.
                override fun onEmailAlreadyTaken() {
                    Logger2.trace()
                    hideLoading()
                    Toast.makeText(context, "Email address already taken.", Toast.LENGTH_SHORT).show()
                    googleSignOut()
                }

                override fun onSignInCancelled() {
                    Logger2.trace()
                    hideLoading()
                }
            })
        }
    }

    fun googleSignOut() {
        if (googleSignInHelper.isGoogleSignInEnabled(activity!!)) {
            // Uses the client built in setupGoogleSignIn when Google sign-in is enabled.
            Auth.GoogleSignInApi.signOut(googleApiClient)
        }
    }

    fun googleSignIn() {
        if (googleSignInHelper.isGoogleSignInEnabled(context!!)) {
            // Loading is shown before leaving; the result comes back to onActivityResult under the
            // GOOGLE_SIGN_IN ordinal.
            showLoading()

            val signIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient)
            startActivityForResult(signIntent, RequestCode.GOOGLE_SIGN_IN.ordinal)
        }
    }

    /**
     * Runs on the UI thread, at once when called there, and adds the dialog before it returns, so
     * a later hideLoading finds it. An existing dialog found by tag is reused, so repeated calls
     * do not stack dialogs.
     */
    private fun showLoading() {
        Logger2.trace()
        activity?.runOnUiThread {
            // Null when no dialog with this tag is attached.
            val mListDialogFragment = fragmentManager?.findFragmentByTag(DIALOG_LOADING_ID) as DiscipleProgressDialog?
            val dialogLoading = mListDialogFragment ?: DiscipleProgressDialog.newInstance(false)

            if (dialogLoading != null) {
                // DialogFragment.showNow throws IllegalStateException once the state is saved.
                // The dialog is then skipped and the error only logged.
                try {
                    dialogLoading.showNow(fragmentManager, DIALOG_LOADING_ID)
                } catch (e: IllegalStateException) {
                    Logger2.error(e.message)
                }
            }
        }
    }

    /**
     * Posted to the UI thread; it dismisses only a dialog that is found and added, and does
     * nothing otherwise.
     */
    private fun hideLoading() {
        Logger2.trace()
        activity?.runOnUiThread {
            fragmentManager?.let {
                val mListDialogFragment = it.findFragmentByTag(DIALOG_LOADING_ID) as DiscipleProgressDialog?
                if (mListDialogFragment != null && mListDialogFragment.isAdded)
                    mListDialogFragment.dismiss()
            }
        }
    }

    /**
     * With no user, it fetches one from userAccountService and calls itself with isCheckedFlow
     * false, so a second miss logs an error instead of looping. With a user, it sends legal
     * versions, then continues directly for a login or goes through completeUserFlow for a new
     * user.
     */
    private fun handleUserFlow(isCheckedFlow: Boolean) {
        val configuration = configLoader.load(activity)
        val inputPrivacyVersion = configuration?.legal?.privacyPolicy?.version
        val inputTermsVersion = configuration?.legal?.termsConditions?.version

        if (user == null) {
            if (isCheckedFlow) {
                // Any earlier fetch is stopped so that only one subscription is pending.
                if (userAccountServiceSubscription != null) {
                    if (!userAccountServiceSubscription.isUnsubscribed) {
                        userAccountServiceSubscription.unsubscribe()
                    }

                    userAccountServiceSubscription = userAccountService.asObservable().subscribe { userNext ->
                        // The service pushes the stored user and then the fetched one; the first
                        // ends this fetch.
                        userAccountServiceSubscription.unsubscribe()
                        user = userNext
                        handleUserFlow(false)
                    }
                }
                // Asks the service to push its values to the subscription above.
                userAccountService.update()
            } else {
                Logger2.error("Error we need an User object to continue here.")
            }
        } else {
            if (sendTCPPData) {
                legalDocumentsService.update(LegalDocumentUpdateRequest(inputPrivacyVersion, inputTermsVersion))
            }

            if (isLoggingInProcess) {
                hideLoading()
                UpdateUserActivity.continueToNextActivity(
                    user, activity!!, subscriptionStatusManager)
                // Cleared after continuing, so a later startup result takes the other branch.
                isLoggingInProcess = false
            } else {
                completeUserFlow {
                    // don't go further if the fragment has been detached from the activity.
                    val activity = this.activity
                    if (activity != null) {
                        // Opens the profile screen with the user's display name and the Google
                        // photo address.
                        startActivity(UpdateUserActivity.getIntent(activity, user?.displayName.toString(),
                                googleSignInHelper.photoUrl))
                    }
                }
            }
        }
    }

    /**
     * When not subscribed, it waits for billing, syncs purchases for the user, then runs c and
     * hides loading. If subscriptionManager is null in that case, neither c nor hideLoading runs.
     * When already subscribed, both run at once.
     */
    private fun completeUserFlow(c: () -> Unit) {
        if (!subscriptionStatusManager.isSubscribed) {
            subscriptionManager?.let { listener ->
                listener.setBillingListener {
                    listener.syncPurchases(user) { purchasesChanged ->
                        if (purchasesChanged) {
                            // A changed purchase list asks startupService for fresh data; c still
                            // runs either way.
                            startupService.update()
                        }

                        c.invoke()
                        hideLoading()
                    }
                }
            }
        } else {
            c.invoke()
            hideLoading()
        }
    }

    companion object {
        /**
         * The same constant is used to write the argument in getArguments and to read it in
         * onCreate.
         */
        val ARG_REGISTRATION_ENABLED = "regsitrationEnabled"
        val DIALOG_LOADING_ID = "dialogLoadingId"

        /**
         * Constant true, so both fetchUserIfNeeded and handleUserFlow always send the legal
         * document versions.
         */
        val sendTCPPData = true

        /**
         * Create arguments for invoking the fragment.
         *
         * @param registrationEnabled true if registration is possible, false otherwise.
         */
        fun getArguments(registrationEnabled: Boolean): Bundle {
            // getArguments(false) makes the fragment open in login mode, and back presses then do
            // not switch to registration.
            val args = Bundle()
            //Register the fragment argument!
            args.putBoolean(ARG_REGISTRATION_ENABLED, registrationEnabled)
            return args
        }
    }
}
