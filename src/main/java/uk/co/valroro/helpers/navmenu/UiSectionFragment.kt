/*
 * Describes a menu section that shows a Fragment of a given class. launch builds that fragment,
 * attaches this section's bundle, and passes it to UiSectionLauncherFragment with a flag for
 * removing the current fragment from the back stack. The section round-trips through a Parcel, and
 * writeToParcel and the Parcel constructor use the same field order.
 */
package uk.co.valroro.helpers.navmenu

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable
import android.support.design.R
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity

open class UiSectionFragment (uiSectionType: UiSectionType, val fragmentClass: Class<out Fragment>, title: String = "", isLanding: Boolean = false) : UiSection(uiSectionType, title, isLanding), Parcelable {
    override fun launch(activity: Activity) {
        // Created by reflection, so the fragment class needs a public no-argument constructor.
        val fragment = fragmentClass.newInstance()
        val bundle = getBundle()
        if (bundle != null) {
            fragment.arguments = bundle
        }

        val prevFragment = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.container)
        // Landing sections never remove the current fragment, and the && also skips the
        // addToBackstack call for them.
        val removeCurrentFromBackstack = !isLanding && addToBackstack(prevFragment, fragment)
        UiSectionLauncherFragment(fragment, false, removeCurrentFromBackstack).launch(activity)
    }

    /**
     * The order is type ordinal, class, title, then the landing flag as 1 or 0, and the Parcel
     * constructor reads them back in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(uiSectionType.ordinal)
        dest.writeSerializable(fragmentClass)
        dest.writeString(title)
        dest.writeInt(if (isLanding) 1 else 0)
    }

    open fun addToBackstack(prevFragment: Fragment?, fragment: Fragment) = false

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UiSectionFragment> = object : Parcelable.Creator<UiSectionFragment> {
            override fun createFromParcel(source: Parcel): UiSectionFragment = UiSectionFragment(source)
            override fun newArray(size: Int): Array<UiSectionFragment?> = arrayOfNulls(size)
        }
    }

    constructor(source: Parcel) : this(
            UiSection.UiSectionType.values()[source.readInt()],
            source.readSerializable() as Class<out Fragment>,
            source.readString(),
            1 == source.readInt()
    )

}
