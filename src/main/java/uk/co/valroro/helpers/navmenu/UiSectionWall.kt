/*
 * Describes a navigation menu section that opens a wall screen and carries its display flags
 * across Android parcels. Launching builds a WallFragment from this section and hands it to
 * UiSectionLauncherFragment along with back stack choices. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them. sortType is never written, so a restored section
 * starts with NONE.
 */
package uk.co.valroro.helpers.navmenu

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable
import uk.co.valroro.api.request.GetPostsParams
import uk.co.valroro.fragment.WallFragment

open class UiSectionWall(val jsonKeyName: String?,
                    wallTitle: String? = "",
                    val isFan : Boolean = true,
                    val isArtistDefault : Boolean = false,
                    val hideTimeStamps : Boolean= false,
                    val hideFilters : Boolean = false,
                    isLanding : Boolean = false,
                    val fullImage : String? = "",
                    uiSectionType: UiSectionType = UiSectionType.wall) : UiSection(uiSectionType, wallTitle, isLanding), Parcelable {

    override fun toString(): String {
        return title ?: ""
    }

    enum class FilterType {
        DEFAULT, HOT_LATEST
    }

    /**
     * Kept as its own property so that writeToParcel writes back the constructor value.
     */
    val wallTitle = wallTitle
    /**
     * Not parceled, but it takes part in equals and hashCode, so changing it changes the section's
     * hash.
     */
    var sortType:GetPostsParams.SortType = GetPostsParams.SortType.NONE

    private fun getFragment():WallFragment {
        return WallFragment.newInstance(null, this, false)
    }

    fun launch(activity: Activity, clearBackstack: Boolean, addToBackstack: Boolean){
        UiSectionLauncherFragment(getFragment(), clearBackstack, addToBackstack).launch(activity)
    }

    override fun launch(activity: Activity) {
        // A landing section clears the back stack and is not added to it; any other section is
        // pushed onto it.
        UiSectionLauncherFragment(getFragment(), isLanding, !isLanding).launch(activity)
    }

    fun getFilterType(): FilterType {
        // For example, a fan wall gets HOT_LATEST and a non-fan wall gets DEFAULT.
        if(isFan) return FilterType.HOT_LATEST
        else return FilterType.DEFAULT
    }

    /**
     * Each boolean was written as 1 or 0, so any other int reads as false.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            source.readString(),
            UiSectionType.values()[source.readInt()]
    )

    /**
     * Title, flags and image are ignored, so two walls with the same key and sort type are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiSectionWall) return false
        if (jsonKeyName != other.jsonKeyName) return false
        return sortType == other.sortType
    }

    override fun hashCode(): Int {
        var result = jsonKeyName?.hashCode() ?: 0
        result = 31 * result + sortType.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(jsonKeyName)
            writeString(wallTitle)
            writeInt((if (isFan) 1 else 0))
            writeInt((if (isArtistDefault) 1 else 0))
            writeInt((if (hideTimeStamps) 1 else 0))
            writeInt((if (hideFilters) 1 else 0))
            writeInt((if (isLanding) 1 else 0))
            writeString(fullImage)
            // Stores the ordinal, so reordering UiSectionType constants changes how parceled data
            // is read back.
            writeInt(uiSectionType.ordinal)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /** Builds a placeholder wall titled with its key; filters are hidden unless it is a fan wall.
         */
        fun getDummyWall(jsonKeyName:String?, isFan: Boolean) = UiSectionWall(jsonKeyName, jsonKeyName, isFan, hideFilters=!isFan)

        @JvmField val CREATOR: Parcelable.Creator<UiSectionWall> = object : Parcelable.Creator<UiSectionWall> {
            override fun createFromParcel(source: Parcel): UiSectionWall = UiSectionWall(source)
            override fun newArray(size: Int): Array<UiSectionWall?> = arrayOfNulls(size)
        }
    }
}
