/*
 * Holds the fields of an in-app billing purchase; every property is read-only with a null, false
 * or zero default, and toString shows only product, token and state.
 */
package uk.co.valroro.subscription

class IabPurchase {

    val autoRenewing: Boolean = false

    val developerPayload: String? = null

    val orderId: String? = null

    val packageName: String? = null

    val productId: String? = null

    val purchaseState: Int = 0

    val purchaseTime: Long = 0

    val purchaseToken: String? = null

    override fun toString(): String {
        return "IabPurchase{" +
                "productId='" + productId + '\'' +
                ", purchaseToken='" + purchaseToken + '\'' +
                ", purchaseState=" + purchaseState +
                '}'
    }
}
