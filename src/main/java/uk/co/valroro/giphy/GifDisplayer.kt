package uk.co.valroro.giphy

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ProgressBarDrawable
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest

/**
 * Loads an image into a Fresco view through a default method, showing a low-res version first and
 * playing animations as soon as they load.
 */
interface GifDisplayer {
    fun display(imageView: SimpleDraweeView,
                loResUrl: String?, url: String, progress: Boolean = false) {
        imageView.setController(
                Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true)
                        .setLowResImageRequest(ImageRequest.fromUri(loResUrl))
                        .setImageRequest(ImageRequest.fromUri(url))
                        .build())
        // The progress image is only set when asked; with the default false, the hierarchy's
        // progress image is left as it is.
        if (progress)
            imageView.hierarchy.setProgressBarImage(ProgressBarDrawable())
    }
}
