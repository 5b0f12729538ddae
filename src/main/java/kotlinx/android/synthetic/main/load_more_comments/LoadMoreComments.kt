@file:Suppress("unused")

package kotlinx.android.synthetic.main.load_more_comments

import android.support.v4.app.Fragment
import android.widget.TextView
import uk.co.valroro.horseriders.R

/**
 * Views of layout load_more_comments, looked up in the view of the fragment that inflated it.
 */
val Fragment.view_previous_comments: TextView
    get() = view!!.findViewById<TextView>(R.id.view_previous_comments)!!
