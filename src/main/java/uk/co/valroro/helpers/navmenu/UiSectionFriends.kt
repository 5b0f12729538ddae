/*
 * Carries a title, a tab index and the landing flag, and passes only the tab index to the pager's
 * arguments.
 */
package uk.co.valroro.helpers.navmenu

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import uk.co.valroro.fragment.FmPagerFragment

/**
 * Opens the friends and messages pager on the given tab.
 */
class UiSectionFriends(title: String = "", val currentTab: Int = 0, isLanding: Boolean = false)
    : UiSectionFragment(UiSectionType.friends, FmPagerFragment::class.java, title, isLanding), Parcelable {

    /**
     * Reads the three values in the order writeToParcel writes them. A null title becomes "", and
     * the flag is true only for 1.
     */
    constructor(source: Parcel) : this(source.readString() ?: "", source.readInt(), 1 == source.readInt())

    /**
     * currentTab defaults to 0 and is handed over unchecked.
     */
    override fun getBundle(): Bundle = FmPagerFragment.createArguments(currentTab)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(currentTab)
        dest.writeInt(if (isLanding) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiSectionFriends> = object : Parcelable.Creator<UiSectionFriends> {
            override fun createFromParcel(source: Parcel): UiSectionFriends = UiSectionFriends(source)
            override fun newArray(size: Int): Array<UiSectionFriends?> = arrayOfNulls(size)
        }
    }
}
