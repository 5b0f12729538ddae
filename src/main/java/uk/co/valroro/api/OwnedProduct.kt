package uk.co.valroro.api

import android.os.Parcel
import android.os.Parcelable

/**
 * One product the user owns on the server, by its product name (the name the configuration and
 * the items for sale use, not a store id).
 */
data class OwnedProduct(val name: String) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString() ?: "")

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OwnedProduct> = object : Parcelable.Creator<OwnedProduct> {
            override fun createFromParcel(source: Parcel): OwnedProduct = OwnedProduct(source)
            override fun newArray(size: Int): Array<OwnedProduct?> = arrayOfNulls(size)
        }
    }
}
