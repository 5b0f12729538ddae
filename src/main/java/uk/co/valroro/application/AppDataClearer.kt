package uk.co.valroro.application

import android.app.Activity
import android.content.Context
import com.google.firebase.appindexing.FirebaseAppIndex
import javax.inject.Inject
import uk.co.valroro.api.service.FriendsService
import uk.co.valroro.api.service.LogoutService
import uk.co.valroro.helpers.ActivityHelper
import uk.co.valroro.helpers.GoogleSignInHelper
import uk.co.valroro.model.User
import uk.co.valroro.subscription.SubscriptionStatusManager

class AppDataClearer {

    @Inject
    lateinit var logoutService: LogoutService
    @Inject
    lateinit var friendsService: FriendsService
    @Inject
    lateinit var gcmManager: GcmManager
    @Inject
    lateinit var subscriptionStatusManager: SubscriptionStatusManager
    @Inject
    lateinit var googleSignInHelper: GoogleSignInHelper

    /**
     * Wipes per-user state on logout: cached friends, stored user preferences, open tasks, push
     * registration and subscription status.
     */
    fun clearAppData(activity: Activity) {
        friendsService.clearCache()

        val installation = Installation.getInstallation(activity)
        // The logout request is signed with the session that the user's preferences hold, so they
        // are cleared once the server has answered it.
        logoutService.operation().last().subscribe {
            // commit() writes synchronously, so the preferences are already empty before the task
            // stack is cleared below.
            activity.getSharedPreferences(User::class.java.name, Context.MODE_PRIVATE).edit().clear().commit()
            ActivityHelper.clearTasks(activity)
            gcmManager.unregister()
            subscriptionStatusManager.reset(0)
        }
        logoutService.refresh(installation.id)

        // Drop the on-device app index entries when the user was signed in with Google
        val app = DiscipleApplication.getInstance()
        // Checked with the application context rather than the activity passed in.
        if (googleSignInHelper.isSignedIn(app)) {
            FirebaseAppIndex.getInstance().removeAll()
        }
    }
}
