package uk.co.valroro.giphy

import com.facebook.drawee.view.SimpleDraweeView

/**
 * Shows gifs at full size: the small animation first, then the full one, with a progress bar.
 */
class LargeFrescoGifDisplayer : GifDisplayer {

    fun display(imageView: SimpleDraweeView, gif: GifSet) {
        display(imageView, gif.loRes.url, gif.hiRes.url, true)
    }
}
