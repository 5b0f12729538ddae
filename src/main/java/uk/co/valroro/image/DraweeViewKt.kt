/*
 * Extension functions load images into Fresco SimpleDraweeViews. Sticker packs show their
 * thumbnail. Stickers pick a square image version sized to half the view's layout height. Every
 * path ends in display(url), which logs the URL and builds a controller that autoplays animations.
 */
package uk.co.valroro.image

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import uk.co.valroro.logging.Logger2
import uk.co.valroro.model.ImageVersions
import uk.co.valroro.model.Sticker
import uk.co.valroro.model.StickerPack

fun SimpleDraweeView.display(url: String?) {
    Logger2.logInfo(url)

    controller = with(Fresco.newDraweeControllerBuilder()) {
        setAutoPlayAnimations(true)
        setImageRequest(ImageRequest.fromUri(url))
        build()
    }
}

fun SimpleDraweeView.display(stickerPack: StickerPack) {
    display(stickerPack.thumbnail)
}

fun SimpleDraweeView.display(sticker: Sticker) {
    Logger2.logPair(height, sticker)
    // A layout height of 200 gives 100f; a null imageVersions() or no square match yields a null
    // URL.
    val imageDescription = sticker.imageVersions()
            ?.getPreferredSquareVersionUrl(layoutParams.height/2f)
    display(imageDescription)
}

fun ImageVersions.getPreferredSquareVersionUrl(px: Float): String? {
    val squareVersion = getPreferredVersion(px, true)
    Logger2.logWarning(squareVersion)
    return squareVersion?.url
}
