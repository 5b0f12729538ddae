/*
 * Describes the get-started section, which shows either a video or an image welcome fragment
 * depending on hasVideo. getBundle builds the arguments for whichever fragment applies, and launch
 * swaps that fragment into the main container while clearing the bottom container in one
 * transaction. The three constructor values are written to a Parcel and read back in matching
 * order. Every instance, however it is built, gets its NavHelper injected.
 */
package uk.co.valroro.helpers.navmenu

import android.app.Activity
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.design.R
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import javax.inject.Inject

import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.fragment.ExoPlayerVODFragment
import uk.co.valroro.fragment.WelcomeGetStartedImageFragment
import uk.co.valroro.fragment.WelcomeGetStartedVideoFragment
import uk.co.valroro.helpers.NavHelper

class UiSectionGetStarted (val hasVideo: Boolean, val videoUrlString: String, val crop: Boolean) : UiSection(UiSectionType.getStarted, isLanding = false), Parcelable {
    override fun getBundle(): Bundle? {
        if (hasVideo) {
            // For example, hasVideo = true with crop = true gives PlayerMode.crop, and crop =
            // false gives fit.
            val playerMode = if (crop) ExoPlayerVODFragment.PlayerMode.crop else ExoPlayerVODFragment.PlayerMode.fit
            return WelcomeGetStartedVideoFragment.getBundle(videoUrlString, playerMode, this)
        }
        return WelcomeGetStartedImageFragment.getBundle(this)
    }

    override fun launch(activity: Activity) {
        val fragment: Fragment = if (hasVideo) {
            WelcomeGetStartedVideoFragment()
        } else {
            WelcomeGetStartedImageFragment()
        }
        fragment.arguments = getBundle()
        // For any other Activity nothing is shown.
        if (activity is FragmentActivity) {
            val fm = activity.supportFragmentManager
            val ft = fm.beginTransaction()
            ft.replace(R.id.container, fragment, fragment::class.java.simpleName)
            // Removed in the same transaction as the replace, so both changes apply together on
            // commit.
            val bottomWallFragment = fm.findFragmentById(uk.co.valroro.horseriders.R.id.containerBottom)
            if (bottomWallFragment != null) {
                ft.remove(bottomWallFragment)
            }
            ft.commit()
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (hasVideo) 1 else 0)
        dest.writeString(videoUrlString)
        dest.writeInt(if (crop) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UiSectionGetStarted> = object : Parcelable.Creator<UiSectionGetStarted> {
            override fun createFromParcel(source: Parcel): UiSectionGetStarted = UiSectionGetStarted(source)
            override fun newArray(size: Int): Array<UiSectionGetStarted?> = arrayOfNulls(size)
        }
    }

    /**
     * Filled by the init block; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var navHelper: NavHelper

    constructor(source: Parcel) : this(
    1 == source.readInt(),
    source.readString(),
    1 == source.readInt()
    )

    /**
     * The Parcel constructor delegates to the primary one, so this also runs for instances
     * restored from a Parcel.
     */
    init {
        // hook injection in constructor
        DiscipleApplication.appComponent.inject(this)
    }

}
