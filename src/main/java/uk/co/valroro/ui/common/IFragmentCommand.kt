/*
 * Declares a single action that runs against a given support Fragment.
 */
package uk.co.valroro.ui.common

import android.support.v4.app.Fragment

interface IFragmentCommand {
    fun execute(f: Fragment)
}
