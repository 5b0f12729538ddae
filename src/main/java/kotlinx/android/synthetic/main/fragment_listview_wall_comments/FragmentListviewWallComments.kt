@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_listview_wall_comments

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.widget.ListView
import uk.co.valroro.horseriders.R

/**
 * Views of layout fragment_listview_wall_comments, looked up in the view of the fragment that inflated it.
 */
val Fragment.listview: ListView
    get() = view!!.findViewById<ListView>(R.id.listview)!!

val Fragment.swipeRefreshLayout: SwipeRefreshLayout
    get() = view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
