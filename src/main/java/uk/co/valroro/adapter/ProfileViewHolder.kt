/*
 * Binds the profile header row of a RecyclerView: it shows the stored user's name, follows the
 * account stream for verification and avatar changes, and wires up the settings, avatar and
 * subscription buttons. bind() subscribes to the user account and avatar upload observables, asks
 * for an account refresh, then sets up the UI; onViewDetachedFromWindow() releases the account
 * subscription. If an account arrives whose avatar has no URL yet, a Handler asks for the account
 * again every 5 seconds, up to 10 times, with a progress spinner showing meanwhile. The
 * subscription button takes one of three states, based on configuration, subscription status and
 * the product ids of billing purchases.
 */
package uk.co.valroro.adapter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.facebook.appevents.AppEventsLogger
import javax.inject.Inject
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.onClick
import org.jetbrains.anko.uiThread
import rx.Subscription
import uk.co.valroro.activity.UserSettingsActivity
import uk.co.valroro.activity.SubscriptionProvider as WithSubscriptionManager
import uk.co.valroro.api.PurserApi
import uk.co.valroro.api.service.AvatarUploadService
import uk.co.valroro.api.service.AvatarUploadService.AvatarUploadStatus
import uk.co.valroro.api.service.UserAccountService
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.dialog.DialogHelper
import uk.co.valroro.helpers.navmenu.JsonConfiguration
import uk.co.valroro.horseriders.R
import uk.co.valroro.resources.ResourceIds
import uk.co.valroro.logging.Logger2
import uk.co.valroro.model.Configuration
import uk.co.valroro.model.User
import uk.co.valroro.subscription.IabPurchase
import uk.co.valroro.subscription.SubscriptionManager
import uk.co.valroro.subscription.SubscriptionStatusManager
import uk.co.valroro.ui.common.IToolbared
import uk.co.valroro.ui.common.ToolbarSettings

/**
 * The activity is used for strings, toolbar settings and subscription lookup, and the listener
 * receives avatar change events; a null listener means those events are dropped.
 */
public class ProfileViewHolder(var activity: Activity, var v: ViewGroup, var listener: ViewHolderProvider.ViewHolderListener?): RecyclerView.ViewHolder(v) {

    /**
     * These fields are filled by the injection in init, so none of them may be read before
     * construction finishes.
     */
    @Inject
    lateinit var userAccountService: UserAccountService
    @Inject
    lateinit var configuration: Configuration
    @Inject
    lateinit var avatarUploadService: AvatarUploadService
    @Inject
    lateinit var subscriptionStatusManager: SubscriptionStatusManager
    @Inject
    lateinit var appEventsLogger: AppEventsLogger
    @Inject
    lateinit var purserApi: PurserApi
    @Inject
    lateinit var jsonConfiguration: JsonConfiguration

    /**
     * Created with no Looper argument, so it posts to the thread that built this holder.
     */
    private val handler = Handler()
    /**
     * Holds the last avatar URL shown, so that a repeated emission with the same URL does not
     * redraw the image.
     */
    private var oldUrlImage: String? = null

    /**
     * Counts the delayed refreshes made while the avatar URL is missing; it is reset when a new
     * image is shown or after giving up.
     */
    private var avatarRefreshRetries = 0
    /**
     * With 5000 ms between tries, polling gives up after about 50 seconds.
     */
    private val AVATAR_REFRESH_MAX_RETRIES = 10
    private val AVATAR_REFRESH_FREQUENCY_MS = 5000

    private var userAccountSubscription: Subscription? = null
    private var avatarUploadSubscription: Subscription? = null

    init {
        DiscipleApplication.appComponent.inject(this)
    }
    
    /**
     * The subscriptions are made before update() is called, so the subscriber can receive the
     * refreshed account.
     */
    fun bind() {

        val user: User? = User.load(v.context)
        val usernameTextView = v.findViewById(ResourceIds.ViewIds.profile_username) as TextView
        usernameTextView.text = user?.displayName

        // Clearing this forces the first URL after a rebind to be displayed, even if it matches
        // the one from the previous bind.
        oldUrlImage = null
        subscribe()
        userAccountService.update()

        setupUi()
    }

    fun onViewDetachedFromWindow() {
        unsubscribe()
    }

    /**
     * Each call stores a new account subscription in the field.
     */
    public fun subscribe() {
        userAccountSubscription = userAccountService.asObservable().subscribe({
            val verifiedLayout = v.findViewById(ResourceIds.ViewIds.verified_layout) as LinearLayout
            if (it.isVerified) {
                verifiedLayout.visibility = View.VISIBLE
            } else {
                verifiedLayout.visibility = View.GONE
            }

            val image = it.image
            val context = v.context
            val resources = context.resources
            if (image != null) {
                // Picks the image version that suits the avatar_size dimension, converted to
                // pixels.
                val urlImage = image.versions.getPreferredVersionUrl(resources.getDimensionPixelSize(R.dimen.avatar_size).toFloat())
                // When the URL matches the last one shown, nothing happens and the retry count is
                // left as it is.
                if (urlImage != null && urlImage != oldUrlImage) {
                    oldUrlImage = urlImage
                    image.display(v.findViewById(ResourceIds.ViewIds.profile_avatar_image) as ImageView)
                    setAvatarProgress(false)
                    avatarRefreshRetries = 0 // reset retries if image is updated
                } else if (urlImage == null) {
                    Logger2.logInfo("Image not ready yet. requesting in 5 secs.")
                    fetchUserAccountLater(AVATAR_REFRESH_FREQUENCY_MS.toLong())
                    setAvatarProgress(true)
                }
            } else {
                Logger2.logInfo("No avatar set at all")
            }
        })

        // The previous upload subscription is released before it is replaced.
        avatarUploadSubscription?.unsubscribe()
        avatarUploadSubscription = avatarUploadService.asObservable().subscribe({
            // SUCCESS does not hide the spinner; the account refresh brings the new image through
            // the account stream, and that path hides it.
            when (it.result) {
                AvatarUploadStatus.Result.INPROGRESS -> setAvatarProgress(true)
                AvatarUploadStatus.Result.SUCCESS -> userAccountService.update()
                AvatarUploadStatus.Result.FAILED -> setAvatarProgress(false)
            }
        })

    }

    /**
     * Only the account subscription is released here; the upload subscription is replaced on the
     * next subscribe() call.
     */
    public fun unsubscribe() {
        if (userAccountSubscription != null && !userAccountSubscription!!.isUnsubscribed) {
            userAccountSubscription!!.unsubscribe()
        }
    }

    /**
     * Example: after 10 emissions without a URL the count reaches 10, so the 11th hides the
     * spinner and resets the count to 0, and a later missing URL starts a new round.
     */
    private fun fetchUserAccountLater(delayMs: Long) {
        if (avatarRefreshRetries < AVATAR_REFRESH_MAX_RETRIES) {
            Logger2.logInfo("fetchUser account: ${avatarRefreshRetries}")
            // Removing the pending callback first keeps at most one delayed fetch queued.
            handler.removeCallbacks(fetchUserAccount)
            handler.postDelayed(fetchUserAccount, delayMs)
            avatarRefreshRetries++
        } else {
            Logger2.logInfo("fetchUser account: hit max retries. Remove loading and give up")
            setAvatarProgress(false)
            avatarRefreshRetries = 0
        }
    }

    /**
     * Runs on the handler's thread; the update causes a new emission to the account subscriber,
     * which may schedule the next retry.
     */
    private val fetchUserAccount = Runnable {
        Logger2.logInfo("Requesting User Account")
        userAccountService.update()
    }

    /**
     * doAsync followed by uiThread moves the visibility change onto the main thread, whatever
     * thread the caller is on.
     */
    private fun setAvatarProgress(enable: Boolean) {
        doAsync {
            uiThread {
                if (enable == true) {
                    val progress = v.findViewById(ResourceIds.ViewIds.profile_image_progress) as ProgressBar
                    progress.visibility = View.VISIBLE
                } else {
                    val progress = v.findViewById(ResourceIds.ViewIds.profile_image_progress) as ProgressBar
                    progress.visibility = View.GONE
                }

            }
        }
    }

    
    /**
     * The toolbar settings are applied only when the activity implements IToolbared.
     */
    private fun setupUi() {

        if (activity is IToolbared) {
            (activity as IToolbared).setToolbarSettings(ToolbarSettings.create(false))
        }
        // Setup Subscription Button
        setupSubscriptionButton()

        // Setup Settings Button
        val settingsButton = v.findViewById(ResourceIds.ViewIds.profile_settings_button) as Button
        // The click listeners are set again on every bind, replacing the ones set before.
        settingsButton.onClick {
            v.context.startActivity(Intent(v.context, UserSettingsActivity::class.java))
        }

        // Setup Avatar change
        val avatarImageView = v.findViewById(ResourceIds.ViewIds.profile_avatar_image) as ImageView
        avatarImageView.onClick {
            changeAvatar()
        }
    }

   /**
    * The button is disabled, so the premium label shows but clicks do nothing.
    */
   public fun setupButtonAsSubscribed() {
       (v.findViewById(ResourceIds.ViewIds.profile_subscription_button_subscribed) as Button).visibility = View.VISIBLE
       (v.findViewById(ResourceIds.ViewIds.profile_subscription_button_subscribed) as Button).text = activity.getString(R.string.premium_user)
       (v.findViewById(ResourceIds.ViewIds.profile_subscription_button_subscribed) as Button).isEnabled = false
    }

   /**
    * The button is enabled, and a click opens the subscribe dialog.
    */
   public fun setupButtonAsNoSubscription() {
       (v.findViewById(ResourceIds.ViewIds.profile_subscription_button_subscribed) as Button).visibility = View.VISIBLE
        (v.findViewById(ResourceIds.ViewIds.profile_subscription_button_subscribed) as Button).text = activity.getString(R.string.profile_subscription_button_unsubscribed)
       (v.findViewById(ResourceIds.ViewIds.profile_subscription_button_subscribed) as Button).onClick {
           showNoSubscription()
       }
       (v.findViewById(ResourceIds.ViewIds.profile_subscription_button_subscribed) as Button).isEnabled = true
   }

   /**
    * A click opens manage_subscription_url through an ACTION_VIEW intent.
    */
   public fun setupButtonAsWebOriOSSubscription() {
       (v.findViewById(ResourceIds.ViewIds.profile_subscription_button_subscribed) as Button).visibility = View.VISIBLE
       (v.findViewById(ResourceIds.ViewIds.profile_subscription_button_subscribed) as Button).text = activity.getString(R.string.profile_subscription_button_subscribed)
       (v.findViewById(ResourceIds.ViewIds.profile_subscription_button_subscribed) as Button).isEnabled = true
       (v.findViewById(ResourceIds.ViewIds.profile_subscription_button_subscribed) as Button).onClick {
           val browserIntent = Intent(Intent.ACTION_VIEW)
           browserIntent.setData(Uri.parse(v.context.resources.getString(R.string.manage_subscription_url)))
           v.context.startActivity(browserIntent)
       }
    }

    /**
     * Use the following logic:
     * subscribed - > if subscription is valid
     * subscribed available - > subscription not in place
     * hidden -> if premium authorisation is disabled or the application is free
     */
    public fun setupSubscriptionButton() {
        // When premium authorisation is off or the app is free, the button is hidden and no other
        // state is applied.
        if (!configuration.isPremiumAuthorisationEnabled || jsonConfiguration.freeApplication) {
            (v.findViewById(ResourceIds.ViewIds.profile_subscription_button_subscribed) as Button).visibility = View.GONE
            return
        }

        // For subscribers, the button state is decided only after billing connects.
        if (subscriptionStatusManager.isSubscribed()) {
            enableManageIfHsaGooglePremiumOnly()
        } else {
            setupButtonAsNoSubscription()
        }
    }

    /**
     * Does nothing unless the context implements the subscription provider; the context is also
     * cast to FragmentActivity for the dialog.
     */
    public fun showNoSubscription() {
        val context = v.context
        if (context is WithSubscriptionManager) {
            DialogHelper.showSubscribeDialog(v.context as FragmentActivity, context.getSubscription())
        }
    }

    /**
     * The avatar change itself is handled by the listener; this holder only raises the event.
     */
    public fun changeAvatar() {
        listener?.onEvent(ViewHolderEvent(ViewHolderEvent.EventType.CHANGE_AVATAR))
    }

    /**
     * If the activity does not provide a subscription manager, no listener is set and the button
     * keeps its layout state.
     */
    public fun enableManageIfHsaGooglePremiumOnly() {
        if (activity is WithSubscriptionManager) {
            val subscriptionManager = (activity as WithSubscriptionManager).getSubscription()
            subscriptionManager.setBillingListener(object : SubscriptionManager.BillingListener {
                override fun onBillingConnected() {
                    // Example: with no purchases the flag stays true and the web or iOS button is
                    // shown; a single purchase whose product id is in androidPremium gives the
                    // subscribed button.
                    val purchases: MutableList<IabPurchase> = subscriptionManager.allPurchases
                    var allWebPurchases = true

                    for (purchase in purchases) {

                        // A purchase counts as Android premium when its product id appears in the
                        // configured androidPremium list.
                        if (configuration.iap.androidPremium.any { it == purchase.productId }) {
                            allWebPurchases = false
                        }
                    }
                    if (allWebPurchases) {
                        setupButtonAsWebOriOSSubscription()
                    } else {
                        setupButtonAsSubscribed()
                    }
                }
            })
        }
    }
}
