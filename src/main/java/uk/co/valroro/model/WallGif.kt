/*
 * Forwards display to WebpVersions; the aspect ratio is 0 when there are no versions.
 */
package uk.co.valroro.model

import android.widget.ImageView

class WallGif(private var webp: WebpVersions) {

    fun display(imageView: ImageView, height: Int) {
        webp.display(imageView, height)
    }

    val imageVersions : ImageVersions? get() = webp.versions

    val aspectRatio: Float get() { return webp.versions?.aspectRatio ?: 0f }
}
