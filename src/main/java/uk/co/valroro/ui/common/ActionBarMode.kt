package uk.co.valroro.ui.common

/**
 * Which search the toolbar's search indicator opens; NONE hides it.
 */
enum class ActionBarMode {
    NONE, HASHTAG, ARCHIVE
}
