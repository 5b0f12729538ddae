/*
 * Parcelable wrapper around the account's owned products. It decides whether sticker packs and
 * archive items may be used: an item is allowed when it is free, owned, or reported available by
 * ProductAvailability.
 */
package uk.co.valroro.api

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import uk.co.valroro.logging.Logger2.logTriple
import uk.co.valroro.model.ArchiveItem
import uk.co.valroro.model.StickerPack
import uk.co.valroro.purchases.ProductAvailability

/**
 * A null product list is accepted and treated as empty everywhere through getProducts.
 */
data class OwnedProducts(private val products: List<OwnedProduct>?) : Parcelable {

    // readTypedList fills the given list in place, so it has to be mutable
    constructor(parcelIn: Parcel) : this(mutableListOf<OwnedProduct>().apply {
        parcelIn.readTypedList(this, OwnedProduct.CREATOR)
    })

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // A null destination writes nothing at all.
        dest?.writeTypedList(products)
    }

    fun getProducts(): List<OwnedProduct> = products.orEmpty()

    fun names(): List<String> = getProducts().map { it.name }

    /**
     * Backs the `in` operator used by canUse; each call rebuilds the name list and scans it
     * linearly.
     */
    operator fun contains(productName: String): Boolean {
        return names().contains(productName)
    }

    fun canUse(stickerPack: StickerPack): Boolean {
        // Packs that are not premium are always usable. Premium packs need ownership or
        // availability.
        return !stickerPack.isPremium || stickerPack.productName in this || ProductAvailability.isAvailable(stickerPack.productName)
    }

    fun canUse(archiveItem: ArchiveItem): Boolean {
        logTriple(this, archiveItem, archiveItem.productName)
        // TextUtils.isEmpty is true for both null and "", so an item without a product name counts
        // as free.
        return TextUtils.isEmpty(archiveItem.productName) || archiveItem.productName in this || ProductAvailability.isAvailable(archiveItem.productName)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OwnedProducts> = object : Parcelable.Creator<OwnedProducts> {
            override fun createFromParcel(source: Parcel): OwnedProducts {
                return OwnedProducts(source)
            }

            override fun newArray(size: Int): Array<OwnedProducts?> {
                return arrayOfNulls(size)
            }
        }
    }
}
