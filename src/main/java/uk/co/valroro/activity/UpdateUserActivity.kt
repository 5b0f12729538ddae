/*
 * This screen lets a user set a display name and avatar, join mailing lists, and then moves them
 * on. getIntent puts the incoming name and avatar URL into the intent, and onCreate reads them to
 * prefill the form. The done button uploads the avatar shown in the image view, checks the name
 * and sends the account update. onResume subscribes to the mailing-list, account-update and error
 * streams before it requests the lists, so their results come back to these handlers. A successful
 * update saves the user, records tracking and calls continueToNextActivity, which chooses between
 * onboarding and the main screen.
 */
package uk.co.valroro.activity

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable
import java.io.IOException
import javax.inject.Inject
import kotlinx.android.synthetic.main.update_user.*
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.onClick
import retrofit.RetrofitError
import rx.functions.Action1
import uk.co.valroro.adapter.MailingListAdapter
import uk.co.valroro.api.DiscipleApi
import uk.co.valroro.api.request.UpdateUserAccountRequest
import uk.co.valroro.api.response.GetMailingListResponse
import uk.co.valroro.api.response.UserAccountResponse
import uk.co.valroro.api.service.AvatarUploadService
import uk.co.valroro.api.service.GetMailingListService
import uk.co.valroro.api.service.UpdateUserAccountService
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.application.analytics.Tracking
import uk.co.valroro.dialog.error.ErrorDialogHelper
import uk.co.valroro.fragment.RegisterUserFragment
import uk.co.valroro.helpers.ActivityHelper
import uk.co.valroro.helpers.AlertDialogHelper
import uk.co.valroro.helpers.BitmapLoader
import uk.co.valroro.helpers.ImageSourceHelper
import uk.co.valroro.helpers.ImageUtils
import uk.co.valroro.helpers.ImageViewBlur
import uk.co.valroro.helpers.NavHelper
import uk.co.valroro.helpers.PermissionHelper
import uk.co.valroro.helpers.ToastHelper
import uk.co.valroro.horseriders.R
import uk.co.valroro.logging.Logger2
import uk.co.valroro.model.Configuration
import uk.co.valroro.model.ErrorResponse
import uk.co.valroro.model.User
import uk.co.valroro.model.UserState
import uk.co.valroro.subscription.SubscriptionStatusManager
import uk.co.valroro.ui.common.RequestCode

class UpdateUserActivity : uk.co.valroro.activity.BaseActivity() {
    @Inject
    lateinit var getMailingListService: GetMailingListService

    @Inject
    lateinit var avatarUploadService: AvatarUploadService

    @Inject
    lateinit var mToastHelper: ToastHelper

    @Inject
    lateinit var updateUserAccountService: UpdateUserAccountService

    @Inject
    lateinit var navHelper: NavHelper

    @Inject
    lateinit var imageDisplayer: uk.co.valroro.image.ImageDisplayer

    @Inject
    lateinit var tracking: Tracking

    @Inject
    lateinit var discipleApi: DiscipleApi

    /**
     * Created once in onCreate. showLoading and hideLoading share it.
     */
    private var progressDialog: uk.co.valroro.ui.dialog.DiscipleProgressDialog? = null
    /**
     * Set only from the launch intent's avatar URL. When it is non-null, the done button uploads
     * the current avatar bitmap with this URI's path.
     */
    var selectedImageUri: Uri? = null
    /**
     * Becomes true only after a picked image loads in onActivityResult. It is read only for
     * tracking.
     */
    private var avatarPicked = false
    /**
     * The name the screen opened with. On success it is compared with the submitted name to report
     * whether the name changed.
     */
    var incomingDisplayName: String? = null

    @Inject
    lateinit var imgBlur: ImageViewBlur

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.update_user)

        val component = DiscipleApplication.getComponent()
        component.inject(this)

        // Clears the flag so that only continueToNextActivity sets it true again.
        ActivityHelper.setProfileUpdated(this, false)
        progressDialog = uk.co.valroro.ui.dialog.DiscipleProgressDialog.newInstance(false)

        val avatarUrlString = intent.getStringExtra(ARG_AVATAR_URL)
        if (avatarUrlString != null) {
            selectedImageUri = Uri.parse(avatarUrlString)
        }
        incomingDisplayName = intent.getStringExtra(ARG_DISPLAY_NAME)
        // A null or empty name leaves the field as the layout defines it.
        if (incomingDisplayName.isNullOrEmpty().not()) {
            update_username.setText(incomingDisplayName, TextView.BufferType.EDITABLE)
        }

        // Selecting all on focus lets typing replace the prefilled name instead of appending to
        // it.
        update_username.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                (view as EditText).selectAll()
            }
        }
        update_profile_p_done_button.onClick {
            showLoading()
            try {
                // The upload needs both a URI and a drawable in the avatar view. The bitmap is
                // taken from the view, not reloaded from the URI.
                if (selectedImageUri != null && avatar_image != null && avatar_image.drawable != null) {
                    // An image loaded through imageDisplayer can be a GlideBitmapDrawable.
                    // setImageBitmap after a pick gives a BitmapDrawable. Any other type skips the
                    // upload and is only counted.
                    when (avatar_image.drawable.current) {
                        is GlideBitmapDrawable -> {
                            val glideBitmapDrawable = avatar_image.drawable.current as GlideBitmapDrawable
                            val scaledBitmap = glideBitmapDrawable.bitmap
                            if (scaledBitmap != null) {
                                // Sends the bitmap as already scaled for display, not the
                                // full-size source.
                                avatarUploadService.update(AvatarUploadService.AvatarUploadParams(scaledBitmap, selectedImageUri!!.path))
                            }
                        }
                        is BitmapDrawable -> {
                            val bitmap = (avatar_image.drawable.current as BitmapDrawable).bitmap
                            avatarUploadService.update(AvatarUploadService.AvatarUploadParams(bitmap, selectedImageUri!!.path))
                        }
                        else -> Logger2.countFromCaller("WTF image type is fucking unkmown")

                    }
                }

                if(isDisplaynameValid(update_username)) {
                    // Only the display name is set. The other five request fields are null.
                    updateUserAccountService.update(UpdateUserAccountRequest(null, null, null, null, update_username.text.toString(), null))
                } else {
                    update_username.error = getString(R.string.error_message_validate_username)
                    update_username.requestFocus()
                    // Posted rather than called directly. DialogFragment.show commits its
                    // transaction asynchronously, so straight after showLoading the dialog may not
                    // be added yet and hideLoading would skip the dismiss.
                    update_username.post { hideLoading()}
                }
            } catch (e: IOException) {
                // An IOException from either service call is swallowed here, and mailing-list
                // registration still follows for a valid name.
                e.printStackTrace()
            }

            // This runs only when the name is valid, whether or not the upload threw, so selected
            // lists are not joined when the form is rejected.
            if (isDisplaynameValid(update_username)) {
                registerMailingLists()
            }
        }

        // Load the image straight away
        selectedImageUri?.let { imageDisplayer.displayImage(it.toString(), avatar_image) }

        avatar_image.onClick {
            // CHANGE_AVATAR is the request whose ordinal onActivityResult checks for.
            val permissions = listOf(READ_EXTERNAL_STORAGE)
            PermissionHelper().handlePermission(this@UpdateUserActivity, permissions, RequestCode.CHANGE_AVATAR)
        }

        umg_tc.highlightColor = Color.TRANSPARENT // Prevents ugly selection highlight on tap
        umg_tc.movementMethod = LinkMovementMethod.getInstance() // Enables link handling

        drawBackground()
    }

    fun drawBackground() {

        // Combines a colour resource with an opacity percentage held in an integer resource.
        val overlayColour = ImageUtils.applyAlphaPercent(resources, R.color.ref_update_user_background_overlay_colour, R.integer.ref_update_user_background_overlay_opacity_percent)
        val backgroundOrColour = resources.getDrawable(R.drawable.ref_update_user_background)

        // A bitmap background is blurred and gets a visible tinted overlay. Any other drawable,
        // such as a plain colour, is shown as it is. The overlay is then made INVISIBLE, so it
        // keeps its layout space.
        if (backgroundOrColour is BitmapDrawable) {
            ImageViewBlur.setBlurredImage(update_user_background_image, R.drawable.ref_update_user_background, this)

            update_user_background_overlay.setBackgroundColor(overlayColour)
            update_user_background_overlay.visibility = View.VISIBLE
        } else {
            update_user_background_image.setImageDrawable(backgroundOrColour)
            update_user_background_overlay.visibility = View.INVISIBLE
        }
    }

    // A display name needs at least three characters
    fun isDisplaynameValid(editText: EditText) : Boolean {
        val string = editText.text?.toString()
        // A null text gives false. For example, "ab" fails and "abc" passes, since only length 3
        // or more counts.
        return string != null
                && string.isNotEmpty()
                && string.length >= 3
    }

    /**
     * The adapter is null until onResume receives a non-empty list, so nothing is registered
     * before then. Each selected position is sent as its own background call, and its result is
     * neither observed nor reported.
     */
    fun registerMailingLists() {
        mail_list.adapter?.apply {
            (0..itemCount-1)
                    .filter { (this as MailingListAdapter).isSelected(it) }
                    .forEach { position ->
                        this@UpdateUserActivity.doAsync {
                            // Sends the list id with an empty Any() body.
                            discipleApi.registerMailingList((this@apply as MailingListAdapter).getItem(position).id, Any())
                        }
                    }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-subscribes on every resume. An empty or null list leaves the list, its label and the
        // terms text hidden.
        subscribeToService(getMailingListService, Action1<GetMailingListResponse> { response ->
            if (!response.mailingLists.isNullOrEmpty()) {
                mail_list.apply {
                    layoutManager = LinearLayoutManager(this@UpdateUserActivity)
                    adapter = MailingListAdapter(response.mailingLists)
                }
                mail_list_label.visibility = View.VISIBLE
                umg_tc.visibility = View.VISIBLE
            }
        })
        // A successful update saves the user locally before tracking and navigation.
        subscribeToService(updateUserAccountService, Action1<UserAccountResponse> { response ->
            response.user.let { user ->

                user.save(this)
                // The image flag is true whenever a URI is set, including one taken from the
                // launch intent, or an image was picked here. The name flag compares against the
                // incoming name, which may be null.
                tracking.trackProfileUpdated((update_username.text.toString() != incomingDisplayName), selectedImageUri != null || avatarPicked)
                hideLoading()
                continueToNextActivity(user, this, subscriptionManager)
            }
        })
        // The loading dialog is hidden for every error. When fromRetrofitError returns null, no
        // dialog is shown.
        subscribe(updateUserAccountService.errorObservable(), Action1<RetrofitError> { retrofitError ->

                    hideLoading()
                    retrofitError?.let {
                        val error = ErrorResponse.fromRetrofitError(it)
                        if (error != null) {
                            // Maps the server's display_name codes. too_short shows the local
                            // validation message, not_available and taken share the "name taken"
                            // dialog, and any other or missing code shows a generic alert.
                            if (error.errors["display_name"] == "too_short") {
                                ErrorDialogHelper.show(R.string.something_wrong, R.string.error_message_validate_username, this)
                            } else if (error.errors["display_name"] == "not_available") {
                                ErrorDialogHelper.show(R.string.error_message_user_taken, R.string.error_message_user_taken_desc, this)
                            } else if (error.errors["display_name"] == "taken") {
                                ErrorDialogHelper.show(R.string.error_message_user_taken, R.string.error_message_user_taken_desc, this)
                            } else {
                                AlertDialogHelper.show(R.string.something_wrong, R.string.error_message_user_taken_desc, this)
                            }
                        }
                    }
                })
        // Called after the subscriptions above, so the response has a handler waiting for it.
        getMailingListService.update()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger2.logPair(requestCode, resultCode)
        super.onActivityResult(requestCode, resultCode, data)
        // Results for any other request code go to subscriptionHelper.
        if (requestCode == RequestCode.CHANGE_AVATAR.ordinal) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Turns the picked content URI into a path, then parses that path back into a Uri
                // for loading and upload.
                val imageSource = ImageSourceHelper.getImagePath(this, data.data)

                val outputUri = Uri.parse(imageSource)
                var bitmap: Bitmap? = null
                try {
                    bitmap = BitmapLoader.loadBitmap(this, outputUri)
                } catch (e: IOException) {
                    e.printStackTrace()
                    // On a load failure the avatar view and avatarPicked stay unchanged, and
                    // nothing is uploaded.
                    return
                }

                avatar_image.setImageBitmap(bitmap)
                avatarPicked = true

                // A picked image uploads at once, apart from the done button. selectedImageUri is
                // not updated here.
                with(AvatarUploadService.AvatarUploadParams(bitmap, outputUri.path)) {
                    avatarUploadService.update(this)
                }
            }
        } else {
            subscriptionHelper.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun showLoading() {
        // Uses the same tag as the registration screen's loading dialog.
        progressDialog?.show(supportFragmentManager, RegisterUserFragment.DIALOG_LOADING_ID)
    }

    private fun hideLoading() {
        progressDialog?.apply {
            // Skips the dismiss when the dialog was never shown or its show has not yet been
            // committed.
            if (isAdded) {
                dismiss()
            }
        }
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }

    companion object {
        /**
         * These keys are shared by getIntent, which writes them, and onCreate, which reads them.
         */
        val ARG_DISPLAY_NAME = "displayName"
        val ARG_AVATAR_URL = "avatarUrl"

        /**
         * Null values are allowed. onCreate treats a null avatar URL as no avatar.
         */
        fun getIntent(context: Context, displayName: String?, avatarUrl: String?): Intent {
            val intent = Intent(context, UpdateUserActivity::class.java)
            intent.putExtra(ARG_DISPLAY_NAME, displayName)
            intent.putExtra(ARG_AVATAR_URL, avatarUrl)
            return intent
        }

        /**
         * Marks the profile as updated first. It then sends the user to WelcomeActivity with
         * onboarding when onboarding or a subscription is required and no subscription is active,
         * and otherwise to LoggedInMainActivity.
         */
        fun continueToNextActivity(user: User?, context: Context, subscriptionStatusManager: SubscriptionStatusManager) {
            ActivityHelper.setProfileUpdated(context, true)
            val configuration = Configuration.load(context)
            if ((UserState(configuration, user).shouldShowOnboarding() || subscriptionStatusManager.isSubscriptionRequired()) && !subscriptionStatusManager.hasActiveSubscription()) {
                WelcomeActivity.startWithOnboarding(context, true)
            } else {
                val navIntent = Intent(context, LoggedInMainActivity::class.java)
                // NEW_TASK allows starting from any Context, not only an Activity. CLEAR_TASK
                // removes the existing task, so this screen is not left behind under the main
                // screen.
                navIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                navIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(navIntent)
            }
        }
    }
}
