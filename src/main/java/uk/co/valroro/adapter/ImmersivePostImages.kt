/*
 * Warms Glide's cache ahead of display and drives the two-axis scrolling of immersive posts.
 * prefetchPost picks a window of a post's images, plus its video thumbnail, and hands each one to
 * prefetchImage, which preloads the preferred version at full-screen size; the adapter calls
 * prefetchPost for upcoming posts while it binds them. displayImage loads the portrait version
 * given by getPortrait_h1920 through the app preferences and shows a loading view until the
 * callback reports completion or failure. onImageClick moves the vertical list forward one item,
 * and once that list's end is completely visible it moves the horizontal list instead.
 */
package uk.co.valroro.adapter

import android.content.Context
import android.graphics.Bitmap
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSmoothScroller
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.helpers.getHeightFromScreenPercent
import uk.co.valroro.helpers.getWidthFromScreenPercent
import uk.co.valroro.image.ImageLoadCallback
import uk.co.valroro.logging.Logger2
import uk.co.valroro.model.ImageVersion
import uk.co.valroro.model.Post
import uk.co.valroro.model.PostImage
import uk.co.valroro.model.UserContent

/**
 * Helpers for immersive posts: image prefetching, image display and scrolling.
 */



fun prefetchPost(post: Post?, startImage: Int, context: Context) {
    val prefetchImagesPerPost = WallImmersivePostsAdapter.MAX_PREFETCH_IMAGES_PER_POST

    if(post?.images != null && post.images.size  > 0 ){
        // The window includes both ends, so it covers up to MAX_PREFETCH_IMAGES_PER_POST + 1
        // images: with startImage 0 and 10 images it spans 0..5, while with 3 images the end
        // clamps to 2 and it spans 0..2.
        var lastPrefetchImagePosition = startImage + prefetchImagesPerPost

        if (lastPrefetchImagePosition >= post.images.size) {
            lastPrefetchImagePosition = post.images.size - 1
        }

        for(i in startImage..lastPrefetchImagePosition){
            if(post.images[i] != null) {
                prefetchImage(post.images[i], context)
            }
        }

        //PreFetch video image thumb
        if (post.video != null && post.video.image != null) {
            // The video thumbnail is preloaded whenever the post has images, whatever window was
            // chosen above.
            prefetchImage(post.video.image, context)
        }
    }
}


fun prefetchImage(image: PostImage, context: Context){
    val preferredVersion: ImageVersion = image.getPreferredVersion(context)

    val url: String? = preferredVersion.url

    Logger2.logInfo("Prefetching Image: $url")

    // preload fetches into Glide's cache at full screen width and height without a target view, so
    // a later load at that size can be served from the cache.
    Glide.with(context)
        .load(url)
        .preload(getWidthFromScreenPercent(percent = 100), getHeightFromScreenPercent(percent = 100))
}

/**
 * A post counts as web content exactly when it has an action button.
 */
fun Post.isWeb(): Boolean {
    return hasActionButton()
}

fun Post.isImage() = this.type == UserContent.Type.IMAGE
fun Post.isVideo() = this.type == UserContent.Type.VIDEO


/**
 * Scrolls the vertical list to its next item or, once its last item is completely visible,
 * scrolls the horizontal list to its next item.
 */
fun onImageClick(listSizeV: Int, layoutManagerV: LinearLayoutManager,layoutManagerH: LinearLayoutManager, smoothScroller: LinearSmoothScroller){

    val lastPositionH = layoutManagerH.findLastCompletelyVisibleItemPosition()
    val lastPositionV = layoutManagerV.findLastCompletelyVisibleItemPosition()

    // With listSizeV 4, once item 3 is completely visible the horizontal list targets
    // lastPositionH + 1; before that the vertical list targets its next item, and the same
    // smoothScroller is reused for either list.
    if(lastPositionV >= listSizeV - 1){
        //Last visible image, go to next post
        smoothScroller.targetPosition = lastPositionH + 1
        layoutManagerH.startSmoothScroll(smoothScroller)
    } else {
        smoothScroller.targetPosition = lastPositionV + 1
        layoutManagerV.startSmoothScroll(smoothScroller)
    }
}

fun displayImage(postImage: PostImage?, imageView: ImageView?, loadingView: View?){

    // Nothing is loaded or shown when either the image or the view is null.
    if(postImage != null && imageView != null) {
        if(loadingView != null) {
            loadingView.visibility = View.VISIBLE
        }

        // Both callbacks hide the loading view, so it disappears whether the load succeeds or
        // fails.
        DiscipleApplication.getPreferences().display(postImage.getPortrait_h1920(imageView.context).url, imageView, object : ImageLoadCallback{
            override fun onComplete(bitmap: Bitmap) {
                if(loadingView != null) {
                    loadingView.visibility = View.GONE
                }
            }

            override fun onFailed() {
                if(loadingView != null) {
                    loadingView.visibility = View.GONE
                }
            }
        })
    }
}
