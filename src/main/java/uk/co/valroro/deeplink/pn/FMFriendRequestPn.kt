/*
 * Carries a friend-request push through intents. The parcel constructor and writeToParcel mirror
 * each other field by field. CREATOR lets the system rebuild it, for example from the extra that
 * PushNotificationHandler puts on the launch intent.
 */
package uk.co.valroro.deeplink.pn

import android.os.Parcel
import android.os.Parcelable
import uk.co.valroro.helpers.navmenu.UiSection
import uk.co.valroro.helpers.navmenu.UiSectionManager

/**
 * Someone sent the user a friend request; pendingFriendRequests is the user's new total. Opens the
 * friends section, or nothing when none is configured.
 */
class FMFriendRequestPn(text: String, val pendingFriendRequests: Int, expiry: Long) : BasePn(text, expiry) {

    /**
     * Reads in the order writeToParcel writes: text, then count, then expiry. A null text becomes
     * an empty string.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readInt(), parcel.readLong())

    override fun getSection(uiSectionManager: UiSectionManager): UiSection? =
            uiSectionManager.getUiSection(UiSection.UiSectionType.friends)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeInt(pendingFriendRequests)
        dest.writeLong(expiry)
    }

    override fun toString(): String =
            "FMFriendRequestPn(text='$text', pendingFriendRequests=$pendingFriendRequests, expiry=$expiry)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FMFriendRequestPn> = object : Parcelable.Creator<FMFriendRequestPn> {
            override fun createFromParcel(source: Parcel): FMFriendRequestPn = FMFriendRequestPn(source)
            override fun newArray(size: Int): Array<FMFriendRequestPn?> = arrayOfNulls(size)
        }
    }
}
