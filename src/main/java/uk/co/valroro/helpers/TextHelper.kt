/*
 * Converts pixels to sp by dividing by scaled density, so 30px at 3.0 gives 10sp.
 */
package uk.co.valroro.helpers

import android.content.Context

class TextHelper {
    fun pixelsToSp(context: Context, px: Float): Float {
        val scaledDensity = context.resources.displayMetrics.scaledDensity
        return px / scaledDensity
    }

}
