/*
 * Binds a list of followed hashtags to rows that show the tag text, post count and thumbnail, and
 * adds a footer row. Tapping a row passes its item to showHashtagClick. Tapping the unfollow icon
 * opens a confirmation, then calls unfollowClick, removes the item from data and redraws the list.
 * The owner of the adapter supplies both callbacks.
 */
package uk.co.valroro.ui.hashtag

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.onClick
import org.jetbrains.anko.uiThread
import uk.co.valroro.adapter.ModelListAdapter
import uk.co.valroro.helpers.AlertDialogHelper
import uk.co.valroro.horseriders.R
import uk.co.valroro.model.HashtagSearchItem
import uk.co.valroro.model.ModelList
import uk.co.valroro.ui.views.CropImageView
import uk.co.valroro.view.inflate

class HashtagFollowingAdapter(
        var data: ModelList<HashtagSearchItem>?,
        val unfollowClick: (HashtagSearchItem) -> Unit,
        val showHashtagClick: (HashtagSearchItem) -> Unit
)
    : ModelListAdapter<FollowingViewHolder2, HashtagSearchItem>(data) {

    /**
     * View type 1000 marks the footer, which gets its own layout; every other view type uses the
     * item row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowingViewHolder2 =
            when (viewType) {
                // footer view type
                1000 -> {
                    val footer = inflateView(parent, R.layout.item_hashtag_following_footer) as ViewGroup
                    FollowingViewHolder2(footer, false)
                }
                else -> {
                    val v = parent.inflate(R.layout.item_hashtag_following_item)
                    FollowingViewHolder2(v)
                }
            }

    override fun onBindViewHolder(holder: FollowingViewHolder2, position: Int) {
        // Footer rows get nothing beyond their inflated layout.
        if (isFooterPosition(position)) return

        data?.let {
            // An empty list leaves the row unbound.
            if (!it.isEmpty()) {
                holder.view.findViewById<TextView>(R.id.hashtag_follwoing_tag)?.text =
                        it[position].text

                holder.view.findViewById<TextView>(R.id.hashtag_follwoing_count)?.text =
                        it[position].count.toString() + " posts"

                holder.view.findViewById<CropImageView>(R.id.hashtag_follwoing_image)?.let { image ->
                    doAsync {
                        uiThread {
                            Glide
                                    .with(holder.view.context)
                                    .load(data!![position].thumbnailUrl)
                                    .animate(R.anim.fadein)
                                    .into(image)
                        }
                    }
                }

                holder.view?.findViewById<ImageView>(R.id.hastag_unfollow)
                        ?.onClick {
                            AlertDialogHelper.showUnfollowConfirmation(holder.view.context,
                                    data!![position].text, {
                                unfollowClick(data!![position])
                                data!!.remove(position)
                                notifyDataSetChanged()
                            })
                        }

                holder.view.onClick { showHashtagClick(data!![position]) }
            }
        }
    }
}
