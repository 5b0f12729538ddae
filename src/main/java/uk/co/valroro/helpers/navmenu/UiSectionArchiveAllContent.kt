/*
 * Opens the archive content fragment with the all-items arguments. The section holds no state of
 * its own, so it writes nothing to a parcel.
 */
package uk.co.valroro.helpers.navmenu

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.app.Fragment
import uk.co.valroro.fragment.ArchiveContentFragment
import uk.co.valroro.fragment.BaseArchiveItemsFragment

/**
 * Opens the archive with all its items in one list.
 */
class UiSectionArchiveAllContent() : UiSectionFragment(UiSectionType.archiveAllContent, ArchiveContentFragment::class.java), Parcelable {

    /**
     * Reads nothing because writeToParcel writes nothing, so every restored copy equals a new one.
     */
    constructor(source: Parcel) : this()

    /**
     * The arguments come from BaseArchiveItemsFragment's all-items preset, and no extra keys are
     * added here.
     */
    override fun getBundle(): Bundle = BaseArchiveItemsFragment.allItemsArguments()

    override fun addToBackstack(prevFragment: Fragment?, fragment: Fragment) = true

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiSectionArchiveAllContent> = object : Parcelable.Creator<UiSectionArchiveAllContent> {
            override fun createFromParcel(source: Parcel): UiSectionArchiveAllContent = UiSectionArchiveAllContent(source)
            override fun newArray(size: Int): Array<UiSectionArchiveAllContent?> = arrayOfNulls(size)
        }
    }
}
