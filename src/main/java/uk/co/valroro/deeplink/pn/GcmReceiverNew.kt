package uk.co.valroro.deeplink.pn

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import uk.co.valroro.application.AppSettings
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.logging.Logger2
import uk.co.valroro.navdrawer.SocialNavigationProvider
import uk.co.valroro.network.ConnectivityMonitor
import uk.co.valroro.notifications.ErrorHandler

/**
 * Receives GCM pushes. Each push is parsed (PnManager), posted on the push bus so open screens can
 * show a banner or refresh, and shown as a system notification that opens the app at the push's
 * section. Data that is not a push of this app is ignored.
 */
class GcmReceiverNew : BroadcastReceiver() {

    lateinit var appSettings: AppSettings
    lateinit var errorHandler: ErrorHandler
    /**
     * The push bus: LoggedInMainActivity and the chat screens observe it.
     */
    lateinit var connectivityMonitor: ConnectivityMonitor
    lateinit var socialNavigationProvider: SocialNavigationProvider
    /**
     * Shows the system notification.
     */
    lateinit var activity: PushNotificationHandler

    override fun onReceive(context: Context, intent: Intent) {
        DiscipleApplication.getComponent().inject(this)

        val pn = PnManager().parseIntent(intent)
        if (pn == null) {
            Logger2.logInfo("Ignoring push without a notice type")
            return
        }
        Logger2.logWarning(pn)

        connectivityMonitor.post(pn)
        // The counts that the badges show come again from the server.
        if (pn is FMMessagePn || pn is FMFriendRequestPn) {
            errorHandler.refresh()
        }
        // A new chat message: the open chat and conversation list reload that conversation.
        if (pn is FMMessagePn && pn.conversationId.toLongOrNull() != null) {
            appSettings.publish(pn.conversationId)
        }
        activity.show(pn)
    }

    companion object {
        /**
         * The intent extra that carries a parsed BasePn to StartupActivity.
         */
        val pnExtraKey: String = "uk.co.valroro.pn.PN"
    }
}
