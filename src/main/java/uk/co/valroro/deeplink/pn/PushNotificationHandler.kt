package uk.co.valroro.deeplink.pn

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.app.NotificationCompat
import javax.inject.Inject
import uk.co.valroro.activity.StartupActivity
import uk.co.valroro.deeplink.DeepLinkNavigator
import uk.co.valroro.horseriders.R

/**
 * Shows a push as a system notification. Tapping it starts StartupActivity with the push (under
 * GcmReceiverNew.pnExtraKey) and its expiry (under BasePn.expiryKey), and the app then opens the
 * push's section. Pushes with no text show nothing.
 */
class PushNotificationHandler @Inject constructor(private val context: Context) {

    fun show(pn: BasePn) {
        if (pn.text.isEmpty()) {
            return
        }
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
        }

        val launchIntent = Intent(context, StartupActivity::class.java)
        launchIntent.putExtra(GcmReceiverNew.pnExtraKey, pn)
        launchIntent.putExtra(BasePn.expiryKey, pn.expiry)

        val title = if (pn is FMMessagePn && pn.title.isNotEmpty()) pn.title else context.getString(R.string.app_name)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon(context))
                .setContentTitle(title)
                .setContentText(pn.text)
                .setStyle(NotificationCompat.BigTextStyle().bigText(pn.text))
                .setAutoCancel(true)
                .setContentIntent(DeepLinkNavigator.createPendingIntent(context, launchIntent))
                .build()
        manager.notify(notificationId(pn), notification)
    }

    /**
     * Messages of one conversation replace each other; every other push gets its own notification.
     */
    private fun notificationId(pn: BasePn): Int =
            if (pn is FMMessagePn) pn.conversationId.hashCode()
            else (System.currentTimeMillis() % Int.MAX_VALUE).toInt()

    /**
     * The app's icon, or a system chat icon when the app has none.
     */
    private fun smallIcon(context: Context): Int {
        val icon = context.applicationInfo.icon
        return if (icon != 0) icon else android.R.drawable.stat_notify_chat
    }

    companion object {
        const val CHANNEL_ID = "pushes"
    }
}
