/*
 * Binds a post's video element as its still image and opens VideoPlayerActivity with the video's
 * id and ad flag when the play button is tapped.
 */
package uk.co.valroro.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import uk.co.valroro.activity.VideoPlayerActivity
import uk.co.valroro.api.service.VideoUrlService
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.horseriders.R
import javax.inject.Inject

/**
 * The video of an immersive post: its still image with a play button that opens the player.
 */
class PostElementVideoHolder(v: View) : RecyclerView.ViewHolder(v) {

    @Inject
    lateinit var videoUrlService: VideoUrlService

    init {
        DiscipleApplication.getComponent().inject(this)
    }

    fun bind(element: PostElementVideo) {
        val image = itemView.findViewById<ImageView>(R.id.image)
        // The still is the video's own image; the imageLoader view is passed along to
        // displayImage.
        displayImage(element.video.image, image, itemView.findViewById(R.id.imageLoader))
        itemView.findViewById<View>(R.id.play_image).setOnClickListener {
            // The context is taken from the item view at tap time, so the player starts from
            // whatever hosts the row then.
            val context = itemView.context
            VideoPlayerActivity.start(context, element.video.id, element.video.hasAd())
        }
    }
}
