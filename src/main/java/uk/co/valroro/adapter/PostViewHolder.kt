package uk.co.valroro.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import uk.co.valroro.deeplink.pn.PnManager
import uk.co.valroro.horseriders.R
import uk.co.valroro.model.Configuration
import uk.co.valroro.model.Post
import uk.co.valroro.subscription.SubscriptionManager
import uk.co.valroro.subscription.SubscriptionStatusManager

/**
 * One post of the immersive wall: a vertical list of the post's elements (header, images, video,
 * web page or paywall). A footer holder (hasContent false) binds nothing.
 */
class PostViewHolder(
        v: View,
        private val hasContent: Boolean,
        private val subscriptionManager: SubscriptionManager,
        private val configuration: Configuration,
        private val subscriptionStatusManager: SubscriptionStatusManager,
        private val pnManager: PnManager) : RecyclerView.ViewHolder(v) {

    fun bind(post: Post?, nextPost: Post?, layoutManagerH: LinearLayoutManager) {
        if (!hasContent || post == null) return
        val list = itemView.findViewById<RecyclerView>(R.id.recycler)
        val layoutManager = LinearLayoutManager(itemView.context)
        list.layoutManager = layoutManager
        list.adapter = VerticalPostContentAdapter(itemView.context, post, nextPost, layoutManager, layoutManagerH,
                subscriptionManager, configuration, subscriptionStatusManager)
    }
}
