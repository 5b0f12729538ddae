@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_welcome_getstarted_video

import android.support.v4.app.Fragment
import android.view.View
import uk.co.valroro.horseriders.R

/**
 * Views of layout fragment_welcome_getstarted_video, looked up in the view of the fragment that inflated it.
 */
val Fragment.welcome_buttons: View
    get() = view!!.findViewById<View>(R.id.welcome_buttons)!!
