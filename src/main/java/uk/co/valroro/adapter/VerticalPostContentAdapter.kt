/*
 * Turns one post into a vertical list of display elements and serves them to a RecyclerView. The
 * constructor fills `list` through generatePostElementList: a header always comes first, followed
 * by at most one kind of content or by a subscribe prompt. getItemViewType maps each element's
 * class to one of the companion constants. onCreateViewHolder and onBindViewHolder then use that
 * constant to pick a layout and a holder class. Both layout managers are passed on to the header
 * and image holders at bind time.
 */
package uk.co.valroro.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSmoothScroller
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import uk.co.valroro.horseriders.R
import uk.co.valroro.model.Configuration
import uk.co.valroro.model.Post
import uk.co.valroro.subscription.SubscriptionManager
import uk.co.valroro.subscription.SubscriptionStatusManager
import uk.co.valroro.view.ViewInflater

class VerticalPostContentAdapter(val context: Context, val post: Post, val nextPost: Post?, val layoutManager: LinearLayoutManager, val layoutManagerH: LinearLayoutManager, val subscriptionManager: SubscriptionManager, val configuration: Configuration, val subscriptionStatusManager: SubscriptionStatusManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds PostElementHeader, PostElementWeb, PostElementImage, PostElementVideo or
     * PostElementSubscribe objects, with the header always at index 0.
     */
    lateinit var list: MutableList<Any>
    var smoothScroller: LinearSmoothScroller

    /**
     * `list` must be built here, before RecyclerView can call getItemCount, or the lateinit read
     * would throw.
     */
    init {
        this.generatePostElementList(context)
        smoothScroller = LinearSmoothScroller(context)
    }

    /**
     * The holder type comes from getItemViewType for the same position, so each cast below matches
     * the element stored at that index.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == POST_ELEMENT_TYPE_HEADER) {
            val headerHolder = holder as PostElementHeaderHolder
            headerHolder.bindHeader(list[position] as PostElementHeader, layoutManager, layoutManagerH, position,itemCount)
        } else if (holder.itemViewType == POST_ELEMENT_TYPE_VIDEO) {
            val videoHolder = holder as PostElementVideoHolder
            videoHolder.bind(list[position] as PostElementVideo)
        } else if (holder.itemViewType == POST_ELEMENT_TYPE_IMAGE) {
            val imageHolder = holder as PostElementImageHolder
            imageHolder.bind(list[position] as PostElementImage, layoutManager, layoutManagerH)
        } else if (holder.itemViewType == POST_ELEMENT_TYPE_WEB) {
            val webHolder = holder as PostElementWebHolder
            webHolder.bind(list[position] as PostElementWeb)
        } else if (holder.itemViewType == POST_ELEMENT_TYPE_NOSUBSCRIPTION) {
            val subscribeHolder = holder as PostElementSubscribeHolder
            subscribeHolder.bind(layoutManager)
        }

        // prefetchPost runs after every bind, whatever the element type or position.
        prefetchPost(post, position, context)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            POST_ELEMENT_TYPE_HEADER -> {
                val itemView = ViewInflater.inflate(parent, R.layout.item_wall_immersive_header)
                return PostElementHeaderHolder(itemView)
            }
            POST_ELEMENT_TYPE_WEB -> {
                val itemView = ViewInflater.inflate(parent, R.layout.item_wall_immersive_web)
                return PostElementWebHolder(itemView)
            }
            POST_ELEMENT_TYPE_IMAGE -> {
                val itemView = ViewInflater.inflate(parent, R.layout.item_wall_immersive_image)
                // The image holder receives the element count as it is when the holder is created.
                return PostElementImageHolder(itemView, list.size)
            }
            POST_ELEMENT_TYPE_VIDEO -> {
                val itemView = ViewInflater.inflate(parent, R.layout.item_wall_immersive_video)
                return PostElementVideoHolder(itemView)
            }
            POST_ELEMENT_TYPE_NOSUBSCRIPTION -> {
                val itemView = ViewInflater.inflate(parent, R.layout.fragment_welcome_subscribe2)
                return PostElementSubscribeHolder(itemView, subscriptionManager, configuration)
            }
            else -> {
                throw IllegalArgumentException("Unknown view type $viewType")
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Any element class that is not listed falls back to the header type.
     */
    override fun getItemViewType(position: Int): Int {
        val element = list[position]

        when (element) {
            is PostElementVideo -> return POST_ELEMENT_TYPE_VIDEO
            is PostElementImage -> return POST_ELEMENT_TYPE_IMAGE
            is PostElementHeader -> return POST_ELEMENT_TYPE_HEADER
            is PostElementWeb -> return POST_ELEMENT_TYPE_WEB
            is PostElementSubscribe -> return POST_ELEMENT_TYPE_NOSUBSCRIPTION
            else -> return POST_ELEMENT_TYPE_HEADER
        }
    }

    /**
     * A function to generate list of post elements based on existence of each data type
     */
    fun generatePostElementList(context: Context) {

        // Starts from an empty list each time, so calling this again replaces the elements instead
        // of appending to them.
        list = mutableListOf()

        // Check whether user is subscribed for the post
        val isAccessAllowed = !(post.isSubscriberOnly && !subscriptionStatusManager.isSubscribed())


        // Adding header which contains text in it and also might contain image
        val header = PostElementHeader(post.content, post.image, isAccessAllowed)
        // The header's last flag records whether access is allowed, so the header can render
        // differently for locked posts.
        list.add(header)

        // Only the first matching branch adds content: an action button beats images, and images
        // beat video.
        if (isAccessAllowed) {

            // Adding web element (if exists)
            if (post.hasActionButton()) {
                list.add(PostElementWeb(post.actionButton.url, !post.actionButton.secret, post.id.toString(), post.isSponsored))

                // Adding image array (if exists)
            } else if (post.hasImage()) {
                var index = 0
                // Index 0 is skipped and only indices 1 to 4 are added, so seven images give four
                // elements (images[1] to images[4]).
                for (image in post.images) {
                    // Adding the images after the first one, at most four
                    if (index > 0 && index < 5) {
                        list.add(PostElementImage(image))

                        // Prefetch the next image, or this one if it is the last image
                        if (index + 1 < post.images.size) {
                            // With three images, index 1 prefetches images[2] and index 2
                            // prefetches nothing. With exactly two images, index 1 has no next
                            // image, so it prefetches images[1] itself.
                            prefetchImage(post.images[index + 1], context)
                        } else if (index == 1) {
                            prefetchImage(image, context)
                        }
                    }
                    index++
                }

                // Adding video (if exists)
            } else if (post.hasVideo()) {
                // A video post without a header image shows the video's image in the header
                // instead.
                if (header.image == null) header.image = post.video.image
                list.add(PostElementVideo(post.video))
            }

            // Adding subscribe element (if post access is not allowed)
        } else {
            // Reached only when the post is subscriber-only and the user is not subscribed, so the
            // list is then header plus subscribe prompt.
            list.add(PostElementSubscribe())
        }
    }

    /**
     * View-type ids shared by getItemViewType and onCreateViewHolder; they must stay distinct.
     */
    companion object {

        val POST_ELEMENT_TYPE_HEADER: Int = 0

        val POST_ELEMENT_TYPE_VIDEO: Int = 1

        val POST_ELEMENT_TYPE_WEB: Int = 2

        val POST_ELEMENT_TYPE_IMAGE: Int = 3

        val POST_ELEMENT_TYPE_NOSUBSCRIPTION: Int = 4

    }
}
