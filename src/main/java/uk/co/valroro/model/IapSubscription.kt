package uk.co.valroro.model

/**
 * A subscription of the configuration: its name, the store ids that grant it and its Google Play
 * entries.
 */
class IapSubscription(
        val name: String? = null,
        val ids: List<String>? = null,
        val androidSubscriptions: List<AndroidSubscription> = listOf()
) {
    class AndroidSubscription(val subscriptionId: String? = null) {
        override fun toString(): String = "AndroidSubscription(subscriptionId=$subscriptionId)"
    }

    override fun toString(): String = "IapSubscription(name=$name, ids=$ids, androidSubscriptions=$androidSubscriptions)"
}
