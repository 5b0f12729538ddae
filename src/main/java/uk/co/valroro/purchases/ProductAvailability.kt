package uk.co.valroro.purchases

/**
 * Products the user may use without owning them on the server, by product name: the premium
 * products that come with an active subscription. Empty until the subscription state says
 * otherwise, so by default nothing extra is available.
 */
object ProductAvailability {

    private val available: MutableSet<String> = mutableSetOf()

    /**
     * A null or unknown name is not available.
     */
    @JvmStatic
    @Synchronized
    fun isAvailable(productName: String?): Boolean {
        return productName != null && productName in available
    }

    /**
     * Replaces the whole set, e.g. with the premium product names once the user is subscribed, or
     * with none once the user is not.
     */
    @JvmStatic
    @Synchronized
    fun setAvailable(productNames: Collection<String>) {
        available.clear()
        available.addAll(productNames)
    }

    @JvmStatic
    @Synchronized
    fun clear() {
        available.clear()
    }
}
