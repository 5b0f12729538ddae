/*
 * Implementations record a screen view for a given Features value.
 */
package uk.co.valroro.application.analytics

import uk.co.valroro.feature.Features

interface ScreenTracker {
    fun trackScreen(feature: Features)
}
