package uk.co.valroro.application.analytics

/**
 * Where UserSessionTracker sends the session events (app opened or closed, section visited) and
 * the app-open counter.
 */
interface Tracker {
    fun trackEvent(event: String, properties: Map<String, Any?>?)

    fun increment(property: String, by: Int)
}
