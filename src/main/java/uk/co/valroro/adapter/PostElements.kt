package uk.co.valroro.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSmoothScroller
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import uk.co.valroro.model.PostImage

/**
 * Header element of an immersive post: its text and (optional) image. isLocked carries the
 * access flag VerticalPostContentAdapter passes (true when the user may see the post body).
 */
class PostElementHeader(val text: String?, var image: PostImage?, val isLocked: Boolean)

/** Web element: the action button's url, whether it may be shared, the post id and sponsorship. */
class PostElementWeb(val url: String?, val shareable: Boolean, val postId: String, val isSponsored: Boolean)

/** Stands in for the body of a post the user must subscribe to see. */
class PostElementSubscribe

/** Holder with an empty view, for types a provider does not know. */
class DefaultViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(View(parent.context))

/**
 * Moves an immersive post to its next element, or to the next post after the last element.
 */
fun smoothScrollToNext(itemCount: Int, layoutManager: LinearLayoutManager, layoutManagerH: LinearLayoutManager, smoothScroller: LinearSmoothScroller) {
    onImageClick(itemCount, layoutManager, layoutManagerH, smoothScroller)
}
