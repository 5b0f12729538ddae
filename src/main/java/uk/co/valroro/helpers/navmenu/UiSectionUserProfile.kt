/*
 * Carries one user id as a long, into the profile activity's extras under ARG_USER_ID and through
 * a parcel.
 */
package uk.co.valroro.helpers.navmenu

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import uk.co.valroro.ui.fm.profile.UserProfileActivity

/**
 * Opens another user's profile. UserProfileActivity hands its extras to FriendProfileFragment,
 * which finds the user's id under ARG_USER_ID.
 */
class UiSectionUserProfile(val userId: Long) : UiSectionActivity(UiSectionType.userProfile, UserProfileActivity::class.java), Parcelable {

    /**
     * Reads the single long that writeToParcel writes.
     */
    constructor(source: Parcel) : this(source.readLong())

    /**
     * userId is not checked here, so 0 or a negative id is passed on as it is.
     */
    override fun getBundle(): Bundle = Bundle().apply { putLong(ARG_USER_ID, userId) }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(userId)
    }

    override fun describeContents() = 0

    companion object {
        const val ARG_USER_ID = "userId"

        @JvmField
        val CREATOR: Parcelable.Creator<UiSectionUserProfile> = object : Parcelable.Creator<UiSectionUserProfile> {
            override fun createFromParcel(source: Parcel): UiSectionUserProfile = UiSectionUserProfile(source)
            override fun newArray(size: Int): Array<UiSectionUserProfile?> = arrayOfNulls(size)
        }
    }
}
