/*
 * Describes a menu section that opens BaseWebFragment, picks its page address at launch and can be
 * rebuilt from a Parcel. launch asks overrideUrl first and keeps the result in finalUrl, falling
 * back to url. getBundle then packs finalUrl with the display flags into the fragment's arguments.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package uk.co.valroro.helpers.navmenu

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.app.Fragment
import uk.co.valroro.fragment.BaseWebFragment

open class UiSectionWeb(uiSectionType: UiSection.UiSectionType,
                   title: String = "",
                   val url: String?,
                   val showButtons: Boolean,
                   val allowZoom: Boolean,
                   val allowSharing: Boolean,
                   val externalLinksInBrowser: Boolean = false,
                   val showLoading: Boolean = true)
    : UiSectionFragment(uiSectionType, BaseWebFragment::class.java, title), Parcelable {

    /**
     * Set only by launch, so getBundle called before any launch passes an empty address; neither
     * this nor shareTitle is written to the Parcel.
     */
    var finalUrl: String? = ""
    var shareTitle: String? = null

    override fun getBundle(): Bundle =
            BaseWebFragment.newArguments(finalUrl ?: "", showButtons, allowZoom, allowSharing,
                    externalLinksInBrowser, showLoading, shareTitle)

    /**
     * Every web section goes on the back stack, whatever fragment came before.
     */
    override fun addToBackstack(prevFragment: Fragment?, fragment: Fragment): Boolean = true

    /**
     * Reads fields in the order writeToParcel writes them; the type comes back by ordinal, and a
     * flag is true only when its int is 1.
     */
    constructor(source: Parcel) : this(
            UiSection.UiSectionType.values()[source.readInt()],
            source.readString(),
            source.readString(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(uiSectionType.ordinal)
        dest.writeString(title)
        dest.writeString(url)
        dest.writeInt(if (showButtons) 1 else 0)
        dest.writeInt(if (allowZoom) 1 else 0)
        dest.writeInt(if (allowSharing) 1 else 0)
        dest.writeInt(if (externalLinksInBrowser) 1 else 0)
        dest.writeInt(if (showLoading) 1 else 0)
    }

    override fun launch(activity: Activity) {
        finalUrl = overrideUrl(activity)
        // Fall back to the configured url when no override is supplied
        if (finalUrl.isNullOrEmpty()) {
            finalUrl = url
        }
        super.launch(activity)
    }

    /**
     * Subclasses return a non-empty string to replace url at launch; the default empty string
     * keeps url.
     */
    open fun overrideUrl(context: Context): String = ""

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiSectionWeb> = object : Parcelable.Creator<UiSectionWeb> {
            override fun createFromParcel(source: Parcel): UiSectionWeb = UiSectionWeb(source)
            override fun newArray(size: Int): Array<UiSectionWeb?> = arrayOfNulls(size)
        }
    }
}
