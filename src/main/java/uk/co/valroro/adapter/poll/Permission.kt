/*
 * Decides whether an action may go ahead by checking two requirements: subscription access and a
 * confirmed email. Each requirement has a callback that runs when it fails. Companion factories
 * compute both flags from a SubscriptionStatusManager or the user's email confirmation against a
 * loaded Configuration. Their callbacks either forward to a PermissionFailed listener or show a
 * dialog on the given activity. Callers then use check, which tests access before email, so one
 * call runs at most one callback.
 */
package uk.co.valroro.adapter.poll

import android.support.v4.app.FragmentActivity
import javax.inject.Inject
import kotlin.jvm.JvmOverloads
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.application.analytics.UserSessionTracker
import uk.co.valroro.dialog.DialogHelper
import uk.co.valroro.dialog.EmailConfirmationDialog
import uk.co.valroro.model.Configuration
import uk.co.valroro.model.SubscriberOnly
import uk.co.valroro.model.User
import uk.co.valroro.subscription.SubscriptionManager
import uk.co.valroro.subscription.SubscriptionStatusManager

open class Permission(
        private val isAllowed: Boolean,
        private val isEmailConfirmed: Boolean,
        private val onFailedSubscription: () -> Unit,
        private val onFailedEmail: () -> Unit
) {

    init {
        // The tracker is only assigned when appComponent is non-null; check relies on it whenever
        // it reports an email failure with listeners enabled.
        DiscipleApplication.appComponent?.inject(this)
    }

    @Inject
    lateinit var userSessionTracker: UserSessionTracker

    /**
     * Factories that take this listener bind its two methods directly as the failure callbacks.
     */
    interface PermissionFailed {
        fun onFailedSubscription()
        fun onFailedEmail()
    }

    companion object {
        /**
         * Email counts as confirmed here, so only the subscription to this post decides the
         * result, and a failure goes to the listener.
         */
        fun premiumItem(
                post: SubscriberOnly,
                user: User,
                onFailedListener: PermissionFailed,
                subscriptionStatusManager: SubscriptionStatusManager): Permission {
            return Permission(
                    isAllowed = subscriptionStatusManager.isSubscribed(post),
                    isEmailConfirmed = true,
                    onFailedEmail = onFailedListener::onFailedEmail,
                    onFailedSubscription = onFailedListener::onFailedSubscription
            )
        }

        /**
         * Same rule as the listener variant, but a failure opens the subscribe dialog and the
         * email callback does nothing.
         */
        fun premiumItem(
                post: SubscriberOnly,
                user: User,
                activity: FragmentActivity,
                subscriptionManager: SubscriptionManager,
                subscriptionStatusManager: SubscriptionStatusManager
        ): Permission {
            return Permission(
                    isAllowed = subscriptionStatusManager.isSubscribed(post),
                    isEmailConfirmed = true,
                    onFailedEmail = {},
                    onFailedSubscription = { DialogHelper.showSubscribeDialog(activity, subscriptionManager) }
            )
        }

        /**
         * Access is always granted, so only email confirmation matters; a failure shows the
         * confirmation dialog for the user's email.
         */
        fun confirmed(user: User, activity: FragmentActivity): Permission {
            val configuration = Configuration.load(activity)

            return Permission(
                    isAllowed = true,
                    isEmailConfirmed = user.checkEmailConfirmed(configuration),
                    onFailedEmail = { EmailConfirmationDialog.show(activity, user.getEmail()) },
                    onFailedSubscription = {}
            )
        }

        /**
         * Both requirements apply: a subscribed but unconfirmed user makes check call
         * onFailedEmail only, while an unsubscribed user gets onFailedSubscription whatever the
         * email state.
         */
        fun subscribedAndConfirmedItem(
                user: User,
                activity: FragmentActivity,
                subscriberOnly: SubscriberOnly,
                onFailedListener: PermissionFailed,
                subscriptionStatusManager: SubscriptionStatusManager
        ): Permission {
            val configuration: Configuration = Configuration.load(activity)

            return Permission(
                    isAllowed = subscriptionStatusManager.isSubscribed(subscriberOnly),
                    isEmailConfirmed = user.checkEmailConfirmed(configuration),
                    onFailedEmail = onFailedListener::onFailedEmail,
                    onFailedSubscription = onFailedListener::onFailedSubscription
            )
        }

        /**
         * Uses the account-wide isPremium status rather than a per-item subscription check.
         */
        fun subscribed(
                user: User,
                activity: FragmentActivity,
                subscriptionManager: SubscriptionManager,
                subscriptionStatusManager: SubscriptionStatusManager
        ): Permission {
            return Permission(
                    isAllowed = subscriptionStatusManager.isPremium(),
                    isEmailConfirmed = true,
                    onFailedEmail = {},
                    onFailedSubscription = { DialogHelper.showSubscribeDialog(activity, subscriptionManager) }
            )
        }
    }

    /**
     * Returns the access flag alone, ignoring email confirmation and running no callbacks.
     */
    fun isAllowed() = isAllowed

    /**
     * Returns true only when allowed and the email is confirmed; otherwise, if [callListeners]
     * is set, runs the callback for whichever requirement failed first.
     */
    @JvmOverloads
    fun check(callListeners: Boolean = true): Boolean =
            if (isAllowed) {
                if (isEmailConfirmed) {
                    true
                } else {
                    // Passing false lets callers query the outcome without dialogs, listener calls
                    // or tracking.
                    if (callListeners) {
                        onFailedEmail()
                        // Recorded on every email failure with listeners enabled, after the
                        // callback, even when that callback does nothing.
                        userSessionTracker.notifyEmailConfirmationDialogSpawned()
                    }
                    false
                }
            } else {
                if (callListeners) {
                    // Unlike the email branch, a subscription failure is not reported to the
                    // tracker.
                    onFailedSubscription()
                }
                false
            }
}
