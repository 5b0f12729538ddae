package uk.co.valroro.helpers

import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod

/**
 * The movement method that makes the clickable spans of a text (links, mentions, hashtags) react
 * to taps.
 */
object MovementMethods {
    val movementMethod: MovementMethod
        get() = LinkMovementMethod.getInstance()
}
