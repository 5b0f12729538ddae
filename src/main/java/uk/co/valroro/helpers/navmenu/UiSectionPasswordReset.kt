/*
 * Opens the password reset fragment as a section with no state, so its parcel form is empty and
 * any restored copy equals a new one.
 */
package uk.co.valroro.helpers.navmenu

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.app.Fragment
import uk.co.valroro.fragment.PasswordResetFragment

/**
 * Opens the password reset form over the login screen; Back returns to it.
 */
class UiSectionPasswordReset() : UiSectionFragment(UiSectionType.passwordReset, PasswordResetFragment::class.java), Parcelable {

    /**
     * Ignores the parcel, matching the empty writeToParcel.
     */
    constructor(source: Parcel) : this()

    /**
     * Returns true whatever fragments are passed, and the reset screen's Back behaviour rests on
     * this.
     */
    override fun addToBackstack(prevFragment: Fragment?, fragment: Fragment) = true

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiSectionPasswordReset> = object : Parcelable.Creator<UiSectionPasswordReset> {
            override fun createFromParcel(source: Parcel): UiSectionPasswordReset = UiSectionPasswordReset(source)
            override fun newArray(size: Int): Array<UiSectionPasswordReset?> = arrayOfNulls(size)
        }
    }
}
