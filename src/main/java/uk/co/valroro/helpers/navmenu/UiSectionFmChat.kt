/*
 * A navigation section that shows FmChatFragment for one id. getBundle turns that id into the
 * fragment's arguments, and the id plus landing flag are the only values written to and restored
 * from a Parcel.
 */
package uk.co.valroro.helpers.navmenu

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import uk.co.valroro.fragment.FmChatFragment

class UiSectionFmChat(
        val id: Long,
        isLanding: Boolean = false
) : UiSectionFragment(UiSectionType.fmChat, FmChatFragment::class.java, "javaClass", isLanding), Parcelable {

    override fun getBundle(): Bundle = FmChatFragment.createArguments(id)

    /**
     * Reads a long then an int, matching writeToParcel; only 1 restores the flag as true.
     */
    constructor(source: Parcel) : this(
            source.readLong(),
            1 == source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt((if (isLanding) 1 else 0))
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiSectionFmChat> = object : Parcelable.Creator<UiSectionFmChat> {
            override fun createFromParcel(source: Parcel): UiSectionFmChat = UiSectionFmChat(source)
            override fun newArray(size: Int): Array<UiSectionFmChat?> = arrayOfNulls(size)
        }
    }
}
