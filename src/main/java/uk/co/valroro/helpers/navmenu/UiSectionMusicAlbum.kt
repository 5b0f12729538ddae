/*
 * Wraps one ArchiveItem album for the track list fragment. The album goes into the arguments as a
 * Parcelable, and into the section's own parcel ahead of the landing flag; the title is always
 * empty.
 */
package uk.co.valroro.helpers.navmenu

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.app.Fragment
import uk.co.valroro.fragment.MusicTracksFragment
import uk.co.valroro.model.ArchiveItem

/**
 * Opens the track list of one music album. The album item goes to the fragment under
 * ARG_ALBUM.
 */
class UiSectionMusicAlbum(val album: ArchiveItem, isLanding: Boolean = false)
    : UiSectionFragment(UiSectionType.musicAlbum, MusicTracksFragment::class.java, "", isLanding), Parcelable {

    /**
     * The ArchiveItem class loader lets the nested parcelable be found. The !! throws if the
     * parcel holds null, which writeToParcel never writes because album is non-null.
     */
    constructor(source: Parcel) : this(
            source.readParcelable<ArchiveItem>(ArchiveItem::class.java.classLoader)!!,
            1 == source.readInt())

    /**
     * A new Bundle on each call, holding only the album.
     */
    override fun getBundle(): Bundle = Bundle().apply { putParcelable(ARG_ALBUM, album) }

    override fun addToBackstack(prevFragment: Fragment?, fragment: Fragment) = true

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(album, flags)
        dest.writeInt(if (isLanding) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        const val ARG_ALBUM = "ALBUM"

        @JvmField
        val CREATOR: Parcelable.Creator<UiSectionMusicAlbum> = object : Parcelable.Creator<UiSectionMusicAlbum> {
            override fun createFromParcel(source: Parcel): UiSectionMusicAlbum = UiSectionMusicAlbum(source)
            override fun newArray(size: Int): Array<UiSectionMusicAlbum?> = arrayOfNulls(size)
        }
    }
}
