/*
 * Carries an optional search query into the archive search fragment's arguments, and through a
 * parcel as a single string.
 */
package uk.co.valroro.helpers.navmenu

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.app.Fragment
import uk.co.valroro.fragment.ArchiveSearchFragment
import uk.co.valroro.fragment.BaseArchiveItemsFragment

/**
 * Opens the archive search, with the words to find when the member has typed them.
 */
class UiSectionArchiveSearch(val query: String? = null) : UiSectionFragment(UiSectionType.archiveSearch, ArchiveSearchFragment::class.java), Parcelable {

    /**
     * A null query written by writeString reads back as null, so a search with nothing typed
     * survives the round trip unchanged.
     */
    constructor(source: Parcel) : this(source.readString())

    override fun getBundle(): Bundle = BaseArchiveItemsFragment.searchArguments().apply {
        // The query is added to the search preset even when it is null, so the fragment finds the
        // key present with a null value rather than missing.
        putString(BaseArchiveItemsFragment.argArchiveSearchQuery, query)
    }

    override fun addToBackstack(prevFragment: Fragment?, fragment: Fragment) = true

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(query)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiSectionArchiveSearch> = object : Parcelable.Creator<UiSectionArchiveSearch> {
            override fun createFromParcel(source: Parcel): UiSectionArchiveSearch = UiSectionArchiveSearch(source)
            override fun newArray(size: Int): Array<UiSectionArchiveSearch?> = arrayOfNulls(size)
        }
    }
}
