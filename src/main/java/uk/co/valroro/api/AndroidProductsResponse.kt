package uk.co.valroro.api

/**
 * The Google Play ids that sell one product, as {"android_products": [{"product_id": ...}]}.
 */
data class AndroidProductsResponse(private val androidProducts: List<AndroidProduct>?) {

    fun getAndroidProducts(): List<AndroidProduct> = androidProducts.orEmpty()

    data class AndroidProduct(val productId: String)
}
