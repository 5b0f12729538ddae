/*
 * Requests Android runtime permissions and, once the result comes back, carries out the media,
 * meme, PDF or avatar action tied to the request code. A handlePermission overload must run first:
 * it sends the request with the RequestCode ordinal as its code and stores the listener and silent
 * flag in fields that handleMediaPermissionsReturnValue later reads. The result handler launches
 * the matching picker or camera intent under a new request code. It then reports granted or denied
 * to the stored listener on the UI thread, showing a toast on denial unless silent is set.
 */
package uk.co.valroro.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v4.app.FragmentActivity
import android.support.v4.content.FileProvider
import android.widget.Toast
import java.io.File
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import uk.co.valroro.adapter.poll.Permission
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.dialog.MediaPickerFragment
import uk.co.valroro.fragment.BaseArchiveItemsFragment
import uk.co.valroro.horseriders.R
import uk.co.valroro.logging.Logger2
import uk.co.valroro.model.SubscriberOnly
import uk.co.valroro.model.User
import uk.co.valroro.subscription.SubscriptionStatusManager
import uk.co.valroro.ui.common.RequestCode

class PermissionHelper {
    /**
     * Shared with handleMediaPermissionsReturnValue; each handlePermission call replaces it, so
     * only the most recent request's listener is notified.
     */
    var listener: PermissionListener? = null
    /**
     * When true, a denial still reaches onDenied but no toast is shown; the two shorter overloads
     * reset it to false.
     */
    var silent: Boolean = false

    /**
     * Builds the premium-item check from Permission and returns its result directly; this class
     * keeps no state for it.
     */
    fun checkAccess(subscriberOnly: SubscriberOnly, user: User, permissionFailed: Permission.PermissionFailed, subscriptionStatusManager: SubscriptionStatusManager): Boolean = Permission.premiumItem(subscriberOnly, user, permissionFailed, subscriptionStatusManager).check()

    fun handlePermission(activity: Activity, permissionList: List<String>, reqCode: RequestCode) {
        // Passes a null listener, so any previous listener is cleared and nothing is called back
        // for this request.
        handlePermission(activity, permissionList, reqCode, null, silent = false)
    }

    fun handlePermission(activity: Activity, permissionList: List<String>, reqCode: RequestCode, listener: PermissionListener?) {
        // The enum ordinal becomes the integer request code, which RequestCode.find turns back
        // into the enum when the result arrives.
        ActivityCompat.requestPermissions(activity, permissionList.toTypedArray(), reqCode.ordinal)
        this.listener = listener
        silent = false
    }

    fun handlePermission(activity: Activity, permissionList: List<String>, reqCode: RequestCode, listener: PermissionListener?, silent: Boolean) {
        ActivityCompat.requestPermissions(activity, permissionList.toTypedArray(), reqCode.ordinal)
        this.listener = listener
        this.silent = silent
    }

    /**
     * Takes the arguments of the activity's permission-result callback; mediaPickerDialog may be
     * null, in which case the two camera cases do nothing.
     */
    fun handleMediaPermissionsReturnValue(mediaPickerDialog : MediaPickerFragment?, activity: FragmentActivity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        var isPermissionsGranted = grantResults.isNotEmpty()
        // Any single denial makes the whole request count as denied; an empty grantResults array
        // counts as denied.
        for (grantResult in grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                isPermissionsGranted = false
                break
            }
        }
        if (isPermissionsGranted) {
            // If find returns null for an unknown code, no action runs, but the listener is still
            // told the request was granted.
            val requestType = RequestCode.Companion.find(requestCode)
            if (requestType != null) {
                when (requestType) {
                    RequestCode.MEDIAPICKERFRAGMENT_PHOTO_CAMERA -> {
                        mediaPickerDialog?.dispatchImageCapture(activity)
                    }
                    RequestCode.MEDIAPICKERFRAGMENT_VIDEO_CAMERA -> {
                        mediaPickerDialog?.dispatchVideoCapture(activity)
                    }
                    RequestCode.MEDIAPICKERFRAGMENT_PHOTO_GALLERY -> {
                        val pickPhoto = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        Logger2.logInfo("startActivityForResult")
                        // The picked image comes back to the activity's result callback under
                        // PICK_MEDIA, not under the original request code.
                        activity.startActivityForResult(pickPhoto, RequestCode.PICK_MEDIA.ordinal)
                    }
                    RequestCode.MEDIAPICKERFRAGMENT_VIDEO_GALLERY -> {
                        val intent = Intent()
                        intent.type = "video/*"
                        intent.action = Intent.ACTION_GET_CONTENT
                        activity.startActivityForResult(Intent.createChooser(intent, "Select Video"), RequestCode.PICK_MEDIA_VIDEO.ordinal)
                    }
                    RequestCode.MEME_PHOTO_CAPTURE -> {
                        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        // The camera app writes the photo to this fixed file name in the external
                        // storage root, so each capture overwrites the last one.
                        val photo = File(Environment.getExternalStorageDirectory(), "meme_captured_image.jpg")
                        // The authority is the package name plus ".provider" and must match a
                        // FileProvider declared for the app, or getUriForFile throws.
                        val photoUri = FileProvider.getUriForFile(activity, activity.applicationContext.packageName + ".provider", photo)
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                        grantCameraPermission(activity, intent, photoUri)
                        // With no camera activity to handle the intent, nothing is launched and no
                        // error is shown, though the listener still receives onGranted.
                        if (intent.resolveActivity(activity.packageManager) != null) {
                            activity.startActivityForResult(intent, RequestCode.REQUEST_IMAGE_CAPTURE_FOR_MEME.ordinal)
                        }
                    }
                    RequestCode.MEME_PHOTO_STORAGE -> {
                        val intent = Intent()
                        intent.type = "image/*"
                        intent.action = Intent.ACTION_GET_CONTENT
                        activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), RequestCode.REQUEST_IMAGE_GALLERY_FOR_MEME.ordinal)
                    }
                    RequestCode.ACCESS_PDF_REQUEST -> {
                        val fm = activity.supportFragmentManager
                        // Acts only when the fragment in that container is a
                        // BaseArchiveItemsFragment; with any other fragment, or none, no download
                        // starts.
                        val fragment = fm.findFragmentById(android.support.design.R.id.container)
                        if (fragment != null && fragment is BaseArchiveItemsFragment) {
                            fragment.downloadPdf()
                        }
                    }
                    RequestCode.CHANGE_AVATAR -> {
                        val intent = Intent()
                        intent.type = "image/*"
                        intent.action = Intent.ACTION_GET_CONTENT
                        // Reuses CHANGE_AVATAR as the result code, so the same enum value serves
                        // both the permission request and the picker result.
                        activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), RequestCode.CHANGE_AVATAR.ordinal)
                    }
                    else -> {
                    }
                }
            }
        }
        // The callback runs on the UI thread after this method returns, for every request code,
        // including unmatched ones.
        doAsync {
            uiThread {
                if (isPermissionsGranted) {
                    listener?.onGranted()
                } else {
                    listener?.onDenied()
                    if (!silent) {
                        Toast.makeText(DiscipleApplication.getInstance().applicationContext, R.string.missing_permission, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    fun grantCameraPermission(context: Context, intent: Intent, photoUri: Uri) {
        val resInfoList = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        // If no activity matches, the list is empty and no URI permission is granted.
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            // Grants both read and write to every package that could handle the capture, because
            // the system picks which one actually runs.
            context.grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }
}
