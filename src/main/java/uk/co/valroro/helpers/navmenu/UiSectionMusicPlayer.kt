package uk.co.valroro.helpers.navmenu

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.app.Fragment
import uk.co.valroro.fragment.MediaPlayerFragment

/**
 * Opens the music player on what is playing now (the fragment reads the player service when it
 * has no arguments).
 */
class UiSectionMusicPlayer() : UiSectionFragment(UiSectionType.musicPlayer, MediaPlayerFragment::class.java), Parcelable {

    constructor(source: Parcel) : this()

    override fun addToBackstack(prevFragment: Fragment?, fragment: Fragment) = true

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiSectionMusicPlayer> = object : Parcelable.Creator<UiSectionMusicPlayer> {
            override fun createFromParcel(source: Parcel): UiSectionMusicPlayer = UiSectionMusicPlayer(source)
            override fun newArray(size: Int): Array<UiSectionMusicPlayer?> = arrayOfNulls(size)
        }
    }
}
