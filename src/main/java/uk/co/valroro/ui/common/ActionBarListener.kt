/*
 * Callback contract a host implements to react when the action bar's three-dots image is tapped.
 */
package uk.co.valroro.ui.common

import android.view.View

interface ActionBarListener {
    fun onThreeDotsClicked(view: View?)
}
