/*
 * Describes a menu section that opens SearchActivityHashtag under the hashTagSearch type, and
 * makes it Parcelable with no state: nothing is written, and reading builds a fresh default
 * instance.
 */
package uk.co.valroro.helpers.navmenu

import android.os.Parcel
import android.os.Parcelable
import uk.co.valroro.ui.hashtag.SearchActivityHashtag

/**
 * UI section opening the hashtag search
 */
class UiSectionHashtagSearch() : UiSectionActivity(UiSection.UiSectionType.hashTagSearch, SearchActivityHashtag::class.java), Parcelable {

    constructor(source: Parcel) : this()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes nothing, so the Parcel constructor must read nothing; any field given to this class
     * needs a matching write here and read there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UiSectionHashtagSearch> = object : Parcelable.Creator<UiSectionHashtagSearch> {
            override fun createFromParcel(source: Parcel): UiSectionHashtagSearch {
                return UiSectionHashtagSearch(source)
            }

            override fun newArray(size: Int): Array<UiSectionHashtagSearch?> {
                return arrayOfNulls(size)
            }
        }
    }
}
