package uk.co.valroro.model

/**
 * A one-off in-app product of the configuration: its name, the store ids that grant it and its
 * Google Play entries.
 */
class IapProduct(
        val name: String? = null,
        val ids: List<String>? = null,
        val androidProducts: List<AndroidProduct> = listOf()
) {
    class AndroidProduct(val productId: String? = null) {
        override fun toString(): String = "AndroidProduct(productId=$productId)"
    }

    override fun toString(): String = "IapProduct(name=$name, ids=$ids, androidProducts=$androidProducts)"
}
