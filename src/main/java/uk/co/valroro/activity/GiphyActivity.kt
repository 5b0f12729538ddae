/*
 * Builds a GIF search screen. It creates the API client and an adapter whose tap callback opens a
 * detail screen, then hands both to GiphyMasterPresenter along with views and a progress toggle;
 * the presenter drives the rest. A tapped GifSet is sent to GiphyDetailActivity under
 * "GIPHY_PARCELABLE" with a shared-element transition. If data carrying that extra comes back,
 * this activity returns it as its own result and closes.
 */
package uk.co.valroro.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.ActivityOptionsCompat
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import uk.co.valroro.giphy.GifSet
import uk.co.valroro.giphy.GiphyAdapter
import uk.co.valroro.giphy.GiphyBuilder
import uk.co.valroro.giphy.GiphyMasterPresenter
import uk.co.valroro.horseriders.R
import uk.co.valroro.model.ImageVersions
import uk.co.valroro.network.NetworkChecker
import uk.co.valroro.resources.ResourceIds
import uk.co.valroro.ui.views.DiscipleRecyclerView
import uk.co.valroro.view.setVisible

public open class GiphyActivity : BaseActivity() {

    private var giphyMasterPresenter: GiphyMasterPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_giphy)

        val giphyApi = GiphyBuilder(application).getApi()


        // The adapter's tap callback must pass an ImageView, since the view is cast before
        // showDetail uses it.
        val adapter = GiphyAdapter(ImageVersions.getDisplayWidth(), { view: View, image: GifSet ->
            showDetail(view as ImageView, image)
        })

        val networkChecker = NetworkChecker()

        // The presenter receives this local function by reference and calls it to show or hide the
        // progress bar; the view is looked up again on each call.
        fun showProgress(visibility: Boolean) {
            findViewById<ProgressBar>(ResourceIds.ViewIds.progress_bar).setVisible(visibility)
        }

        giphyMasterPresenter = GiphyMasterPresenter(
                networkChecker,
                this,
                giphyApi,
                findViewById<DiscipleRecyclerView>(ResourceIds.ViewIds.recycler),
                findViewById<EditText>(ResourceIds.ViewIds.giphy_search_term),
                adapter,
                ::showProgress
        )
        // The presenter is built first, then receives the saved state so it can restore itself.
        giphyMasterPresenter?.onCreate(savedInstanceState)
    }


    private fun showDetail(simpleDraweeView: ImageView, image: GifSet) {
        //ActivityOptionsCompat usage - new activity is in our app
        val activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, simpleDraweeView, "zoomy")
        val intent = Intent(this, GiphyDetailActivity::class.java)
        intent.putExtra("GIPHY_PARCELABLE", image)
        ActivityCompat.startActivityForResult(this, intent, 1, activityOptionsCompat.toBundle())
    }


    /**
     * Neither requestCode nor resultCode is checked: any returned intent with the extra is
     * forwarded. A plain back press from the detail screen returns no data, so this screen stays
     * open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            if (data.hasExtra("GIPHY_PARCELABLE")) {
                setResult(RESULT_OK, data)
                finish()
            }
        }
    }

}
