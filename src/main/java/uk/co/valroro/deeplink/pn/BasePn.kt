package uk.co.valroro.deeplink.pn

import android.os.Parcelable
import android.support.v4.app.FragmentActivity
import uk.co.valroro.deeplink.DeepLinkNavigator
import uk.co.valroro.helpers.navmenu.UiSection
import uk.co.valroro.helpers.navmenu.UiSectionManager

/**
 * A push notification parsed from its data (see PnManager). text is what the banner and the
 * system notification show; expiry, in seconds since the epoch, is how long the stored session
 * may be trusted when the app is opened from this notification (0: not at all). Each kind knows
 * the section it opens.
 */
abstract class BasePn(val text: String, val expiry: Long) : Parcelable {

    /**
     * The section this notification opens, or null when there is none to open.
     */
    abstract fun getSection(uiSectionManager: UiSectionManager): UiSection?

    /**
     * Opens the section from outside the main screen (e.g. the splash screen): the main screen is
     * started and opens it. Returns false, starting nothing, when there is no section.
     */
    open fun launch(activity: FragmentActivity, uiSectionManager: UiSectionManager): Boolean {
        val section = getSection(uiSectionManager) ?: return false
        DeepLinkNavigator.launchSection(activity, section)
        return true
    }

    /**
     * Opens the section from inside the main screen, e.g. when its banner is tapped.
     */
    open fun navigate(activity: FragmentActivity, uiSectionManager: UiSectionManager) {
        getSection(uiSectionManager)?.launch(activity)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * The launch intent extra that carries expiry, read by SessionExpiry.
         */
        val expiryKey: String = "uk.co.valroro.pn.EXPIRY"
    }
}
