package uk.co.valroro.ui.common

/**
 * What the toolbar's three-dots image offers: nothing, or the user profile menu.
 */
enum class ThreeDotsMode {
    NONE, USER_PROFILE
}
