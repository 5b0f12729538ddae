/*
 * Holds in-app purchase settings: named products and subscriptions, plus the names that count as
 * premium. androidPremium maps each premium name to the ids of the first product or subscription
 * with that name, products first, and skips unknown names. The getAndroid methods take the first
 * Android id of each entry and skip entries that have none.
 */
package uk.co.valroro.model

import java.util.Arrays

class Iap {
    val premiumProducts: Array<String> = arrayOf()
    val premiumSubscriptions: Array<String> = arrayOf()
    private val products: List<IapProduct> = listOf()
    private val subscriptions: Array<IapSubscription> = arrayOf()

    val androidPremium: List<String> get() {
        val list = mutableListOf<String>()

        // For example, premium name "pro" matching a product with ids [a, b] adds both; duplicate
        // ids are kept.
        premiumProducts.forEach { name ->
            products.find { it.name == name }
                    ?.ids
                    ?.let { list.addAll(it) }
        }

        premiumSubscriptions.forEach { name ->
            subscriptions.find { it.name == name }
                    ?.ids
                    ?.let { list.addAll(it) }
        }

        return list
    }

    val androidPremiumAsArray: Array<String> get() = androidPremium.toTypedArray()

    fun getAndroidSubscriptions(): Array<String> =
            subscriptions.mapNotNull { it.androidSubscriptions.firstOrNull()?.subscriptionId }.toTypedArray()

    fun getAndroidProducts(): Array<String> =
            products.mapNotNull { it.androidProducts.firstOrNull()?.productId }.toTypedArray()

    override fun toString(): String =
            "Iap(premiumProducts=" + Arrays.toString(premiumProducts) +
                    ", premiumSubscriptions=" + Arrays.toString(premiumSubscriptions) +
                    ", products=" + products +
                    ", subscriptions=" + Arrays.toString(subscriptions) + ")"
}
