/*
 * Holds one sticker pack as parsed from JSON, with product_name mapped through Gson, and lets it
 * pass between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * stay in lockstep, writing and reading fields in the same order.
 */
package uk.co.valroro.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StickerPack(val id: Long, val title: String, val description: String,
                       val status: String, val thumbnail: Sticker,
                       @SerializedName("product_name") private val rawProductName: String?,
                       val stickers: Array<Sticker>) : Parcelable {

    /**
     * Any status other than exactly "free", including a different casing, counts as premium.
     */
    val isPremium: Boolean
        get() = status != "free"

    /**
     * A missing product_name becomes an empty string.
     */
    val productName: String
        get() = rawProductName ?: ""

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.let {
            it.writeLong(id)
            it.writeString(title)
            it.writeString(description)
            it.writeString(status)
            it.writeParcelable(thumbnail, 0)
            it.writeString(rawProductName)
            // The count goes first so the constructor can size the array before reading each
            // sticker.
            it.writeInt(stickers.size)
        }
        for (sticker in stickers) {
            dest?.writeParcelable(sticker, 0)
        }
    }

    constructor(source: Parcel) : this(
            source.readLong(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readParcelable(Sticker::class.java.classLoader),
            source.readString(),
            Array<Sticker>(source.readInt(), { source.readParcelable<Sticker>(Sticker::class.java.classLoader) }))

    companion object {
        // Exposed as a static field, where Android's Parcelable lookup expects it.
        @JvmField
        val CREATOR: Parcelable.Creator<StickerPack> = object : Parcelable.Creator<StickerPack> {
            override fun createFromParcel(source: Parcel): StickerPack = StickerPack(source)
            override fun newArray(size: Int): Array<StickerPack?> = arrayOfNulls(size)
        }
    }
}
