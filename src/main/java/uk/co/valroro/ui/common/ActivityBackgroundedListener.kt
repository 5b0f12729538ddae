package uk.co.valroro.ui.common

/**
 * Activities told by the application whether they come back from the background.
 */
interface ActivityBackgroundedListener : IActivityBackgroundedListener
