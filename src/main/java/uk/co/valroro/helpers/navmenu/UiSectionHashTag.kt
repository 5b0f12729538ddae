/*
 * Describes a hashtag section that opens HashtagWallActivity or, when already inside that
 * activity, launches its wall section in place instead. Only the hashtag is parcelled, and the
 * wall is rebuilt from it on construction.
 */
package uk.co.valroro.helpers.navmenu

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable

import uk.co.valroro.fragment.WallFragment
import uk.co.valroro.ui.hashtag.HashtagWallActivity

class UiSectionHashTag (val hashTag: String) : UiSectionActivity(UiSectionType.hashTag, HashtagWallActivity::class.java), Parcelable {

    /**
     * Built once per instance from hashTag with fixed flags.
     */
    val wall = UiSectionWall(hashTag, "", false, false, false, true, false, null)

    constructor(source: Parcel) : this(source.readString())

    override fun getBundle() = WallFragment.getBundle(hashTag)

    override fun launch(activity: Activity) {
        // When already in the target activity, the wall is launched directly rather than through
        // UiSectionActivity.
        if (activity is HashtagWallActivity) {
            wall.launch(activity, false, true)
        } else {
            super.launch(activity)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(hashTag)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<UiSectionHashTag> = object : Parcelable.Creator<UiSectionHashTag> {
            override fun createFromParcel(source: Parcel): UiSectionHashTag = UiSectionHashTag(source)
            override fun newArray(size: Int): Array<UiSectionHashTag?> = arrayOfNulls(size)
        }
    }

}
