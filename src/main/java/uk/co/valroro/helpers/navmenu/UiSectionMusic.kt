/*
 * Music navigation section backed by `MusicPagerFragment`, made parcelable by writing its title
 * and then its landing flag as 1 or 0, and read back in that order.
 */
package uk.co.valroro.helpers.navmenu

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.app.Fragment
import kotlin.jvm.JvmField
import uk.co.valroro.fragment.MusicPagerFragment

class UiSectionMusic(
    title: String = "",
    isLanding: Boolean = false
) : UiSectionFragment(
        UiSection.UiSectionType.music,
        MusicPagerFragment::class.java,
        title,
        isLanding
), Parcelable {

    /**
     * Reads must follow the order written by `writeToParcel`: title first, then the flag, where
     * only 1 means landing.
     */
    constructor(source: Parcel) : this(
        title = source.readString(),
        isLanding = 1 == source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeInt((if (isLanding) 1 else 0))
    }

    override fun describeContents() = 0

    /**
     * Always asks for the back stack, whatever the previous fragment.
     */
    override fun addToBackstack(prevFragment: Fragment?, fragment: Fragment): Boolean {
        return true
    }

    companion object {
        /**
         * Exposed as a static field, which the Android `Parcelable` mechanism looks up by the name
         * `CREATOR`.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UiSectionMusic> = object : Parcelable.Creator<UiSectionMusic> {
            override fun createFromParcel(source: Parcel): UiSectionMusic = UiSectionMusic(source)
            override fun newArray(size: Int): Array<UiSectionMusic?> = arrayOfNulls(size)
        }
    }

}
