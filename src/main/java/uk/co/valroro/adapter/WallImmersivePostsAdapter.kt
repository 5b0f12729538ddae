/*
 * Adapts a list of posts into immersive vertical post views, building on ModelListAdapter. Binding
 * a position first preloads images for that post and the next few, then passes the current and the
 * following post to the holder together with the horizontal layout manager.
 */
package uk.co.valroro.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.view.ViewGroup
import uk.co.valroro.deeplink.pn.PnManager
import uk.co.valroro.horseriders.R
import uk.co.valroro.model.Configuration
import uk.co.valroro.model.ModelList
import uk.co.valroro.model.Post
import uk.co.valroro.subscription.SubscriptionManager
import uk.co.valroro.subscription.SubscriptionStatusManager

class WallImmersivePostsAdapter(
        val posts: ModelList<Post>?,
        val context: Context,
        val subscriptionManager: SubscriptionManager,
        val configuration: Configuration,
        val subscriptionStatusManager: SubscriptionStatusManager,
        val pnManager: PnManager,
        val layoutManagerH: LinearLayoutManager) :
    ModelListAdapter<PostViewHolder, Post>(posts) {

    companion object {
        /**
         * The number of posts after the bound one whose images are prefetched; prefetchPost also
         * reads its per-post image limit from this object.
         */
        val MAX_PREFETCH_POSTS = 3
        val MAX_PREFETCH_IMAGES_PER_POST = 5
    }

    override fun isIgnored(item: Post?): Boolean {
        // Posts that have a poll are reported as ignored, while a null item is not.
        return item?.hasPoll() ?: false
    }

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        // Footer positions carry no post, so they skip both prefetching and binding.
        if(this.isFooterPosition(position)){ return }
        var lastPrefetchPostPosition = position + MAX_PREFETCH_POSTS

        // At position 2 with 4 posts, the end 5 clamps to 3, so posts 2..3 are prefetched; with 10
        // posts, posts 2..5 are.
        if(posts!=null && lastPrefetchPostPosition >= posts.size()) {
            lastPrefetchPostPosition = posts.size() - 1
        }

        for(i in position..lastPrefetchPostPosition){
            prefetchPost(posts!![i], 0, context)
        }

        if(holder!=null) {
            // The next post is handed to the holder alongside the current one.
            holder.bind(posts?.get(position), posts?.get(position + 1), layoutManagerH)
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (posts != null && posts.size() > position) {
            // The view type is the ordinal of the post's content type, and positions past the end
            // of the list get 0.
            return posts[position].type.ordinal
        }
        return 0
    }

    override fun getItemCount() = posts?.size() ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        // View type 1000 inflates the footer layout with a holder flagged false, and any other
        // type inflates the vertical post layout with a holder flagged true.
        return if (viewType == 1000) {
            val view = inflateView(parent, R.layout.list_footer)
            PostViewHolder(view, false, subscriptionManager, configuration, subscriptionStatusManager, pnManager)
        } else {
            val view = inflateView(parent, R.layout.item_wall_immersive_vertical_post)
            PostViewHolder(view, true, subscriptionManager, configuration, subscriptionStatusManager, pnManager)
        }
    }
}
