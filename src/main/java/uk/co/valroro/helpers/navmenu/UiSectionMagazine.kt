/*
 * Describes the magazine menu section, which shows MagazineFragment with an empty title, and makes
 * it Parcelable without state: nothing is written, and restoring builds a default instance.
 */
package uk.co.valroro.helpers.navmenu

import android.os.Parcel
import android.os.Parcelable
import uk.co.valroro.fragment.MagazineFragment

/**
 * UI section showing the magazine
 */
class UiSectionMagazine() : UiSectionFragment(UiSection.UiSectionType.magazine, MagazineFragment::class.java, "", true), Parcelable {

    constructor(source: Parcel) : this()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UiSectionMagazine> = object : Parcelable.Creator<UiSectionMagazine> {
            override fun createFromParcel(source: Parcel): UiSectionMagazine {
                return UiSectionMagazine(source)
            }

            override fun newArray(size: Int): Array<UiSectionMagazine?> {
                return arrayOfNulls(size)
            }
        }
    }
}
