package uk.co.valroro.model

/**
 * Anything that has a name to show on screen.
 */
interface WithDisplayName {
    val displayName: CharSequence
}
