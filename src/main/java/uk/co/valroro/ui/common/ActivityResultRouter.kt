/*
 * Dispatches activity results by request code to the matching follow-up action. Meme requests form
 * a chain: a captured or gallery image launches the meme generator, whose result then returns here
 * as REQUEST_CREATE_MEME. Media, camera, video and Giphy picks are forwarded to an optional
 * AttachMediaPresenter, and sticker purchase results go to the PurchaseDialog found by its
 * fragment tag.
 */
package uk.co.valroro.ui.common

import android.app.Activity
import android.content.Intent
import android.support.v4.app.FragmentActivity
import org.jetbrains.anko.toast
import uk.co.valroro.activity.MemeGeneratorActivity
import uk.co.valroro.dialog.PurchaseDialog
import uk.co.valroro.giphy.GifSet
import uk.co.valroro.horseriders.R
import uk.co.valroro.presenter.AttachMediaPresenter
import uk.co.valroro.ui.common.RequestCode.*

class ActivityResultRouter {
    // Without a presenter, only the meme chain, its toast and the sticker purchase branch have any
    // effect.
    fun onActivityResult(requestCode: Int,
                         resultCode: Int,
                         data: Intent?,
                         activity: Activity) {
        this.onActivityResult(requestCode, resultCode, data, activity, null)
    }

    fun onActivityResult(requestCode: Int,
                         resultCode: Int,
                         data: Intent?,
                         activity: Activity,
                         attachMediaPresenter: AttachMediaPresenter?) {
        // The raw Int is converted to a RequestCode so the when can match enum entries; codes that
        // match no branch fall through to the empty else.
        val requestCodeEnum = RequestCode.fromValue(requestCode)
        when (requestCodeEnum) {
            REQUEST_IMAGE_CAPTURE_FOR_MEME -> {
                if (resultCode != Activity.RESULT_OK) return
                // Relaunches with the enum ordinal as the request code, so the chain continues
                // only if fromValue maps that ordinal back to REQUEST_CREATE_MEME.
                activity.startActivityForResult(MemeGeneratorActivity.createCapturedImageIntent(activity), REQUEST_CREATE_MEME.ordinal)
            }
            REQUEST_IMAGE_GALLERY_FOR_MEME -> {
                if (resultCode != Activity.RESULT_OK) return
                activity.startActivityForResult(MemeGeneratorActivity.createIntent(activity, data?.data), REQUEST_CREATE_MEME.ordinal)
            }
            REQUEST_CREATE_MEME -> {
                if (resultCode != Activity.RESULT_OK) return
                if (attachMediaPresenter != null) {
                    // A missing intent or extra gives an empty path rather than null.
                    val path = data?.getStringExtra("meme_bitmap") ?: ""

                    attachMediaPresenter.onMemeCreated(path)
                }
                // The saved-meme toast is shown on RESULT_OK whether or not a presenter was given.
                activity.toast(R.string.meme_saved_message)
            }
            // The pick branches do not check resultCode; a missing intent reaches the presenter as
            // an empty data string.
            PICK_MEDIA -> {
                if (attachMediaPresenter != null) {
                    val dataString = data?.dataString ?: ""
                    attachMediaPresenter.onMediaPicked(dataString)
                }
            }

            PICK_CAMERA -> {
                attachMediaPresenter?.onCameraPicked()
            }

            PICK_VIDEO -> {
                attachMediaPresenter?.onVideoPicked()
            }

            PICK_MEDIA_VIDEO -> {
                if (attachMediaPresenter != null) {
                    val dataString = data?.dataString ?: ""
                    attachMediaPresenter.onMediaVideoPicked(dataString)
                }
            }

            // The presenter is called only when the intent carries a GifSet under this key.
            PICK_GIPHY -> {

                var gifSet: GifSet? = null

                if (data != null) {
                    gifSet = data.getParcelableExtra<GifSet>("GIPHY_PARCELABLE")
                }

                if (gifSet != null) {
                    attachMediaPresenter?.onGiphyPicked(gifSet)
                }

            }

            // Requires RESULT_OK, a FragmentActivity host and non-null purchase data before
            // anything is delivered.
            RequestCode.BUY_STICKER_REQUEST_CODE -> {

                if (resultCode == Activity.RESULT_OK) {
                    var purchaseData: String? = null
                    if (data != null) {
                        purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA")
                    }
                    if (activity is FragmentActivity && purchaseData != null) {
                        // The non-null cast throws if no fragment with this tag is attached or it
                        // is of another type.
                        val purchaseDialog = activity.supportFragmentManager.findFragmentByTag(PurchaseDialog.fragmentTag()) as PurchaseDialog
                        purchaseDialog.onPurchaseResult(purchaseData) // IntentData = purchase data
                    }
                }
            }

            else -> {
            }
        }
    }
}
