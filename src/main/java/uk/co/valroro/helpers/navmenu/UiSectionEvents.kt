/*
 * A navigation section that shows EventTabsFragment. Its title and landing flag are the only state
 * that crosses a Parcel, written as a string then an int and read back in that order.
 */
package uk.co.valroro.helpers.navmenu

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.app.Fragment
import uk.co.valroro.fragment.EventTabsFragment

class UiSectionEvents(
        title: String = "",
        isLanding: Boolean = false
) : UiSectionFragment(UiSectionType.events, EventTabsFragment::class.java, title, isLanding), Parcelable {

    /**
     * An int of 1 restores the landing flag as true, any other value as false.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            1 == source.readInt()
    )

    override fun writeToParcel(dest: Parcel ,flags: Int) {
        dest.writeString(title)
        dest.writeInt((if (isLanding) 1 else 0))
    }

    override fun describeContents() = 0

    /**
     * Answers true whatever fragments are passed, even a null previous one.
     */
    override fun addToBackstack(prevFragment: Fragment?, fragment: Fragment) = true
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiSectionEvents> = object : Parcelable.Creator<UiSectionEvents> {
            override fun createFromParcel(source: Parcel) = UiSectionEvents(source)
            override fun newArray(size: Int) = arrayOfNulls<UiSectionEvents>(size)
        }
    }
}
