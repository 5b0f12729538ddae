package uk.co.valroro.helpers.navmenu

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable
import uk.co.valroro.fragment.ImmersiveWallFragment

/**
 * A wall shown full screen, one post per page (ImmersiveWallFragment).
 */
class UiSectionWallImmersive(jsonKeyName: String?,
                             wallTitle: String? = "",
                             isFan: Boolean = true,
                             isArtistDefault: Boolean = false,
                             hideTimeStamps: Boolean = false,
                             hideFilters: Boolean = false,
                             isLanding: Boolean = false,
                             fullImage: String? = "")
    : UiSectionWall(jsonKeyName, wallTitle, isFan, isArtistDefault, hideTimeStamps, hideFilters, isLanding, fullImage, UiSectionType.immersiveWall), Parcelable {

    /**
     * Reads what UiSectionWall.writeToParcel writes; the trailing section type is always
     * immersiveWall and is skipped.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            source.readString().also { source.readInt() }
    )

    /**
     * A landing wall clears the back stack and is not added to it, as for UiSectionWall.
     */
    override fun launch(activity: Activity) {
        UiSectionLauncherFragment(ImmersiveWallFragment.newInstance(this), isLanding, !isLanding).launch(activity)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiSectionWallImmersive> = object : Parcelable.Creator<UiSectionWallImmersive> {
            override fun createFromParcel(source: Parcel): UiSectionWallImmersive = UiSectionWallImmersive(source)
            override fun newArray(size: Int): Array<UiSectionWallImmersive?> = arrayOfNulls(size)
        }
    }
}
