package uk.co.valroro.ui.common

/**
 * ActionBarSettings names the search icon mode SearchType; it is the same enum as ActionBarMode.
 */
typealias SearchType = ActionBarMode
