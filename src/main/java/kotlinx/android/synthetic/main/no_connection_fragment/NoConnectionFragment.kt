@file:Suppress("unused")

package kotlinx.android.synthetic.main.no_connection_fragment

import android.support.v4.app.Fragment
import android.widget.Button
import uk.co.valroro.horseriders.R

/**
 * Views of layout no_connection_fragment, looked up in the view of the fragment that inflated it.
 */
val Fragment.noConnectionRetry: Button
    get() = view!!.findViewById<Button>(R.id.noConnectionRetry)!!
