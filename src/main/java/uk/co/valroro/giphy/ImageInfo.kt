package uk.co.valroro.giphy

import android.os.Parcel

/**
 * One rendition of a gif: its url and size in pixels. Written into GifSet's parcel.
 */
data class ImageInfo(val url: String, val width: Int, val height: Int) {

    constructor(source: Parcel) : this(source.readString() ?: "", source.readInt(), source.readInt())

    fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeInt(width)
        dest.writeInt(height)
    }
}
