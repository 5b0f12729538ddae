/*
 * Callback invoked when the user chooses to block a profile.
 */
package uk.co.valroro.ui.common

interface IFMProfileBlockListener {
    fun onBlockUser()
}
