/*
 * A live-stream push, parcelled as text then expiry. It opens the live section when the section
 * manager has one. When getSection returns null, BasePn.launch starts nothing and returns false.
 */
package uk.co.valroro.deeplink.pn

import android.os.Parcel
import android.os.Parcelable
import uk.co.valroro.helpers.navmenu.UiSection
import uk.co.valroro.helpers.navmenu.UiSectionManager

/**
 * A live stream has started; opens the live section, or nothing when none is configured.
 */
class LivePn(text: String, expiry: Long) : BasePn(text, expiry) {

    /**
     * Reads fields in the order writeToParcel writes them. A null text becomes an empty string.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readLong())

    override fun getSection(uiSectionManager: UiSectionManager): UiSection? =
            uiSectionManager.getUiSection(UiSection.UiSectionType.live)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeLong(expiry)
    }

    override fun toString(): String = "LivePn(text='$text', expiry=$expiry)"

    companion object {
        /**
         * A static CREATOR, needed to unparcel a LivePn.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LivePn> = object : Parcelable.Creator<LivePn> {
            override fun createFromParcel(source: Parcel): LivePn = LivePn(source)
            override fun newArray(size: Int): Array<LivePn?> = arrayOfNulls(size)
        }
    }
}
