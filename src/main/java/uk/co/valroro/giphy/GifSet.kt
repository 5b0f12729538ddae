/*
 * Holds one gif's id and three image variants. create builds it from a search result through
 * GifSize, and it travels between components as a Parcelable. writeToParcel writes the fields in a
 * fixed order: id, low-res still, low-res, then high-res.
 */
package uk.co.valroro.giphy

import android.os.Parcel
import android.os.Parcelable

open class GifSet(
        val id: String,
        val loResStill: ImageInfo,
        val loRes: ImageInfo,
        val hiRes: ImageInfo
) : Parcelable {
    /**
     * This constructor must read in the same order writeToParcel writes, or the ImageInfo fields
     * come back in the wrong slots.
     */
    constructor(source: Parcel) : this(source.readString(), ImageInfo(source), ImageInfo(source), ImageInfo(source))

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        loResStill.writeToParcel(dest, flags)
        loRes.writeToParcel(dest, flags)
        hiRes.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GifSet> = object : Parcelable.Creator<GifSet> {
            override fun createFromParcel(source: Parcel): GifSet = GifSet(source)
            override fun newArray(size: Int): Array<GifSet?> = arrayOfNulls(size)
        }

        fun create(gif: GifResult) = GifSet(
                gif.id,
                GifSize.LO_RES_STILL.create(gif),
                GifSize.LO_RES.create(gif),
                GifSize.HI_RES.create(gif))

    }
}
