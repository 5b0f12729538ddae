package uk.co.valroro.helpers

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * Runs work off the main thread and hands its result back on the main thread. An exception from
 * the work goes to onError, also on the main thread, and the result callback is not called.
 */
class Asynchroniser<T>(private val onError: (Exception) -> Unit) {

    fun run(work: () -> T?, onResult: (T?) -> Unit) {
        doAsync {
            try {
                val result = work()
                uiThread { onResult(result) }
            } catch (e: Exception) {
                uiThread { onError(e) }
            }
        }
    }
}
