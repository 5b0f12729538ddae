/*
 * Fills a list row with a hashtag result's post count and text; tapping the row passes that item
 * to showHashtag.
 */
package uk.co.valroro.ui.hashtag

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import org.jetbrains.anko.onClick
import uk.co.valroro.resources.ResourceIds.ViewIds
import uk.co.valroro.model.HashtagSearchItem

class HashtagSuggestionViewHolder(private val v: View, val showHashtag: (HashtagSearchItem) -> Unit) : RecyclerView.ViewHolder(v) {

    fun bind(item: HashtagSearchItem) = with(v) {
        v.findViewById<TextView>(ViewIds.count)!!.text = "${item.count} posts "
        v.findViewById<TextView>(ViewIds.hashtag)!!.text = item.text
        // Rebinding replaces the listener, so recycled rows report their newest item.
        v.onClick { showHashtag(item) }
    }
}
