package uk.co.valroro.ui.hashtag

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * A row of the followed hashtags list; the footer row is built with isItem false.
 */
class FollowingViewHolder2(val view: View, val isItem: Boolean = true) : RecyclerView.ViewHolder(view)
