package uk.co.valroro.ui

/**
 * Whether the music player's notification is to be shown; the player screen passes it to the
 * media player service.
 */
object MediaNotification {
    @JvmStatic
    var isActive: Boolean = false
}
