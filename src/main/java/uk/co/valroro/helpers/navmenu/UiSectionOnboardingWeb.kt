/*
 * Holds the values of one configured onboarding page plus its index, and passes all five to
 * OnboardingWebFragment's arguments. The title doubles as the section title, with null turned into
 * "". The same five values go through a parcel in a fixed order.
 */
package uk.co.valroro.helpers.navmenu

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.app.Fragment
import uk.co.valroro.fragment.OnboardingWebFragment

/**
 * One onboarding web page of the configuration (JsonConfiguration.onboardingWebviews), at index
 * onboardingIndex; its button opens the next one.
 */
class UiSectionOnboardingWeb(val titleText: String?,
                             val url: String,
                             val buttonText: String?,
                             val bgColour: String?,
                             val onboardingIndex: Int)
    : UiSectionFragment(UiSectionType.onboardingWeb, OnboardingWebFragment::class.java, titleText ?: ""), Parcelable {

    /**
     * The order must match writeToParcel: title, url, button text, colour, index. A null read for
     * url becomes "" because url is non-null.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString() ?: "",
            source.readString(),
            source.readString(),
            source.readInt())

    override fun getBundle(): Bundle =
            OnboardingWebFragment.createArguments(url, titleText, buttonText, bgColour, onboardingIndex)

    /**
     * Answers true whatever fragments are passed, as the other stacked sections here do.
     */
    override fun addToBackstack(prevFragment: Fragment?, fragment: Fragment) = true

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(titleText)
        dest.writeString(url)
        dest.writeString(buttonText)
        dest.writeString(bgColour)
        dest.writeInt(onboardingIndex)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiSectionOnboardingWeb> = object : Parcelable.Creator<UiSectionOnboardingWeb> {
            override fun createFromParcel(source: Parcel): UiSectionOnboardingWeb = UiSectionOnboardingWeb(source)
            override fun newArray(size: Int): Array<UiSectionOnboardingWeb?> = arrayOfNulls(size)
        }
    }
}
