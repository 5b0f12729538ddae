package uk.co.valroro.ui.common

import retrofit.RetrofitError

/**
 * Told about network activity of the content it hosts. setBusy and onError are the names the
 * list fragments use; they go to onNetworkLoading and onNetworkError.
 */
interface INetworkListener {
    fun onNetworkLoading(busy: Boolean)

    fun onNetworkError(re: RetrofitError)

    fun onResume() {}

    /**
     * The user asked to try again after a network failure.
     */
    fun onRetry() {}

    fun setBusy(busy: Boolean) {
        onNetworkLoading(busy)
    }

    fun onError(re: RetrofitError) {
        onNetworkError(re)
    }
}
