/*
 * Holds a sticker's id and its image renditions and sends both through Parcel: the id first, then
 * the renditions as a nested Parcelable that may be null.
 */
package uk.co.valroro.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One sticker of a pack, with its image renditions.
 */
class Sticker(val id: Long = 0, private val versions: ImageVersions? = null) : Parcelable {

    fun imageVersions(): ImageVersions? = versions

    /**
     * Reads in the order writeToParcel writes, using the ImageVersions class loader for the nested
     * object.
     */
    constructor(source: Parcel) : this(source.readLong(), source.readParcelable(ImageVersions::class.java.classLoader))

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeParcelable(versions, flags)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "Sticker(id=$id, versions=$versions)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sticker> = object : Parcelable.Creator<Sticker> {
            override fun createFromParcel(source: Parcel): Sticker = Sticker(source)
            override fun newArray(size: Int): Array<Sticker?> = arrayOfNulls(size)
        }
    }
}
