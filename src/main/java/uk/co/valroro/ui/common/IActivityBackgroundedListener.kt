/*
 * Callback receiving whether the activity had been in the background.
 */
package uk.co.valroro.ui.common

interface IActivityBackgroundedListener {
    fun wasInBackground(value: Boolean)
}
