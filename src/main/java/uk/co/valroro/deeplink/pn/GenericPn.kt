/*
 * The fallback push kind, parcelled as text then expiry. getSection returns whatever
 * uiSectionManager.landingSection holds, as it is.
 */
package uk.co.valroro.deeplink.pn

import android.os.Parcel
import android.os.Parcelable
import uk.co.valroro.helpers.navmenu.UiSection
import uk.co.valroro.helpers.navmenu.UiSectionManager

/**
 * Any other notification: only a text. Opens the landing section.
 */
class GenericPn(text: String, expiry: Long) : BasePn(text, expiry) {

    /**
     * Must read text then expiry, the order writeToParcel writes. A null text reads as an empty
     * string.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readLong())

    override fun getSection(uiSectionManager: UiSectionManager): UiSection? = uiSectionManager.landingSection

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeLong(expiry)
    }

    override fun toString(): String = "GenericPn(text='$text', expiry=$expiry)"

    companion object {
        /**
         * A static CREATOR lets the system rebuild a GenericPn from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GenericPn> = object : Parcelable.Creator<GenericPn> {
            override fun createFromParcel(source: Parcel): GenericPn = GenericPn(source)
            override fun newArray(size: Int): Array<GenericPn?> = arrayOfNulls(size)
        }
    }
}
