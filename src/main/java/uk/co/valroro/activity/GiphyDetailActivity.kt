/*
 * Shows one GifSet full size, read from the launching intent's "GIPHY_PARCELABLE" extra. The
 * window background is made transparent before the layout is set. Tapping the image goes back
 * without a result. The next button fades in and, when pressed, returns the same GifSet as
 * RESULT_OK, which GiphyActivity then passes on.
 */
package uk.co.valroro.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.view.ViewCompat
import android.widget.Button
import com.facebook.drawee.view.SimpleDraweeView
import org.jetbrains.anko.onClick
import uk.co.valroro.giphy.GifSet
import uk.co.valroro.giphy.LargeFrescoGifDisplayer
import uk.co.valroro.giphy.Swatches
import uk.co.valroro.horseriders.R
import uk.co.valroro.resources.ResourceIds

public class GiphyDetailActivity : BaseActivity() {

    private val gifDisplayer: LargeFrescoGifDisplayer = LargeFrescoGifDisplayer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = getWindow()
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.activity_giphy_detail)
        // The extra must be present, because bindDetail takes a non-null GifSet, so a missing
        // extra fails there.
        val frescoImage = getIntent().getParcelableExtra<GifSet>("GIPHY_PARCELABLE")
        val view = findViewById<SimpleDraweeView>(ResourceIds.ViewIds.zoomed_image)
        bindDetail(frescoImage, view)
    }


    private fun bindDetail(image: GifSet, view: SimpleDraweeView) {
        // The button fades to full opacity, starting after 500 ms and taking 500 ms.
        ViewCompat.animate(findViewById<Button>(ResourceIds.ViewIds.next_button)).alpha(1f).setStartDelay(500).setDuration(500).start()
        // The background is derived from the low-resolution still's URL, not from the animated
        // GIF.
        Swatches.setBackground(view, image.loResStill.url)

        // The scale type is set before display, so the GIF is fit-centered from its first frame.
        findViewById<SimpleDraweeView>(ResourceIds.ViewIds.zoomed_image).hierarchy.setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_CENTER)
        gifDisplayer.display(findViewById<SimpleDraweeView>(ResourceIds.ViewIds.zoomed_image), image)
        findViewById<SimpleDraweeView>(ResourceIds.ViewIds.zoomed_image).onClick {
            onBackPressed()
        }


        findViewById<Button>(ResourceIds.ViewIds.next_button).onClick {
            val data = Intent().apply { putExtra("GIPHY_PARCELABLE", image) }
            setResult(RESULT_OK, data)
            finish()
        }
    }
}
