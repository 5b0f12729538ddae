/*
 * Shows an animated WebP in the ViewSwitcher holding the given ImageView, asking
 * getPreferredVersion for the version suited to the requested height.
 */
package uk.co.valroro.model

import android.view.View
import android.widget.ImageView
import android.widget.ViewSwitcher

import com.facebook.drawee.view.SimpleDraweeView

import uk.co.valroro.giphy.GifDisplayer
import uk.co.valroro.giphy.LargeFrescoGifDisplayer
import uk.co.valroro.horseriders.R

class WebpVersions(val versions: ImageVersions?) {

    fun display(imageView: ImageView, height: Int) {
        val gifDisplayer = LargeFrescoGifDisplayer()
        val parent = imageView.parent
        // If the parent is not a ViewSwitcher, nothing is shown.
        if (parent is ViewSwitcher) {
            parent.displayedChild = 1
            val gif = parent.findViewById<View>(R.id.gif_image) as SimpleDraweeView
            val bestVersion = versions?.getPreferredVersion(height.toFloat())
            gif.layoutParams.height = height
            // Both the switcher and the gif view get the same height.
            parent.layoutParams.height = height
            // With no versions, the thumbnail is null and the base URL is empty.
            gifDisplayer.display(gif, bestVersion?.thumbnailUrl, bestVersion?.baseUrl ?: "")
        }
    }
}
