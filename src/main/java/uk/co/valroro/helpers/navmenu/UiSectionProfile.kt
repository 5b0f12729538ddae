/*
 * Menu section that opens ProfileActivity. It holds no state of its own, so writing it to a Parcel
 * stores nothing.
 */
package uk.co.valroro.helpers.navmenu

import android.os.Parcel
import android.os.Parcelable
import uk.co.valroro.activity.ProfileActivity

class UiSectionProfile() : UiSectionActivity(UiSection.UiSectionType.profile, ProfileActivity::class.java, ""), Parcelable {

    /**
     * The parcel is ignored because writeToParcel writes nothing to read back.
     */
    constructor(source: Parcel) : this()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiSectionProfile> = object : Parcelable.Creator<UiSectionProfile> {
            override fun createFromParcel(source: Parcel): UiSectionProfile = UiSectionProfile(source)
            override fun newArray(size: Int): Array<UiSectionProfile?> = arrayOfNulls(size)
        }
    }
}
