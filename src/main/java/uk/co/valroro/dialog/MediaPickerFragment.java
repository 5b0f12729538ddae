/*
 * Offers a list dialog of four media sources: camera photo, camera video, gallery photo and
 * gallery video. Choosing one asks PermissionHelper for the permission set that source needs,
 * passing a matching request code, and then closes the dialog. The separate dispatchImageCapture
 * and dispatchVideoCapture methods launch the system camera. They point it at a timestamped file
 * under the public Pictures directory and remember that file's path. getLastCapturePath returns
 * the remembered path, so it is only meaningful after a dispatch call that got as far as launching
 * the intent.
 */
package uk.co.valroro.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import uk.co.valroro.helpers.AlertDialogHelper;
import uk.co.valroro.helpers.PermissionHelper;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.ui.common.RequestCode;

public class MediaPickerFragment extends DialogFragment
{

  /**
   * Null until a dispatch method creates a file. After that it holds the latest file's path, even
   * if the capture is later cancelled.
   */
  private String lastCapturePath;

  /**
   * values()[position] maps list rows to options, so this order must match R.array.medialocations.
   * For example, row 2 becomes SELECT_GALLERY_PHOTO, and a row past 3 would throw
   * ArrayIndexOutOfBoundsException.
   */
  private enum MediaSourceOption
  {
    SELECT_CAMERA,
    SELECT_VIDEO,
    SELECT_GALLERY_PHOTO,
    SELECT_GALLERY_VIDEO
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
    View customView = AlertDialogHelper.DialogBuilderHelper.createListView(getActivity(), R.string.media_select, R.array.medialocations, new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArrayList<String> permissionList = new ArrayList<>();
              MediaSourceOption option = MediaSourceOption.values()[position];
              switch (option) {
                case SELECT_CAMERA://image capture is dependant to storage permissions
                  // Both camera options request storage plus camera permissions. The two gallery
                  // options request storage only. The request code tells the later permission
                  // result which action to carry on with.
                  addCameraPermissions(permissionList);
                  PermissionHelper permissionHelper = new PermissionHelper();
                  permissionHelper.handlePermission(getActivity(), permissionList, RequestCode.MEDIAPICKERFRAGMENT_PHOTO_CAMERA);
                  break;
                case SELECT_VIDEO://video capture is dependant to storage permissions
                  addCameraPermissions(permissionList);
                  PermissionHelper permissionHelperCamera = new PermissionHelper();
                  permissionHelperCamera.handlePermission(getActivity(), permissionList, RequestCode.MEDIAPICKERFRAGMENT_VIDEO_CAMERA);
                  break;
                case SELECT_GALLERY_PHOTO:// in gallery image choser storage permissions is required
                  addStoragePermissions(permissionList);
                  PermissionHelper permissionHelperPhoto = new PermissionHelper();
                  permissionHelperPhoto.handlePermission(getActivity(), permissionList, RequestCode.MEDIAPICKERFRAGMENT_PHOTO_GALLERY);
                  break;
                case SELECT_GALLERY_VIDEO:// in gallery video choser storage permissions is required
                  addStoragePermissions(permissionList);
                  PermissionHelper permissionHelperVideo = new PermissionHelper();
                  permissionHelperVideo.handlePermission(getActivity(), permissionList, RequestCode.MEDIAPICKERFRAGMENT_VIDEO_GALLERY);
                  break;
        }


        // Closes the dialog right after handing off to PermissionHelper, without waiting for the
        // permission outcome.
        dismiss();
      }
    });
    // The Cancel button has no listener, so it only closes the dialog.
    alertDialogBuilder.setView(customView).setNegativeButton(R.string.cancel_button, null);

    AlertDialog dialog = alertDialogBuilder.create();
    return dialog;
  }
  /**
   * Adds write storage, read storage and camera, in that order. Calling it twice on the same list
   * would add duplicates.
   */
  private void addCameraPermissions(List<String> permissionList) {
    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
    permissionList.add(Manifest.permission.CAMERA);
  }

  private void addStoragePermissions(List<String> permissionList) {
    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
  }

  /**
   * Attaches an empty arguments Bundle. The fragment reads nothing from it.
   */
  public static MediaPickerFragment newInstance() {
    Bundle b = new Bundle();
    MediaPickerFragment fragment = new MediaPickerFragment();
    fragment.setArguments(b);
    return fragment;
  }

  @Override
  public void onDestroyView() {
    // Clears the dismiss message only when the fragment is retained, so the dialog is not
    // dismissed just because its view is being torn down.
    if (getDialog() != null && getRetainInstance()) {
      getDialog().setDismissMessage(null);
    }
    super.onDestroyView();
  }

  public String getLastCapturePath() {
    return lastCapturePath;
  }

  //starts video capture; the video path is kept in lastCapturePath
  public void dispatchVideoCapture(Activity activity) {
    Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    // If no app can handle video capture, nothing is launched and lastCapturePath keeps its old
    // value.
    if (takeVideoIntent.resolveActivity(activity.getPackageManager()) != null) {
      File videoFile = null;
      videoFile =  createMediaFile(true);
      // createMediaFile returns null when the directory cannot be made. The method then returns
      // without launching anything.
      if (videoFile == null) {
        return;
      }
      lastCapturePath = videoFile.toString();
      Uri videoURI = null;
      if(Build.VERSION.SDK_INT == Build.VERSION_CODES.M){

        videoURI = Uri.parse("file://" + videoFile);
      }else {
        videoURI = FileProvider.getUriForFile(
            activity,
            activity.getApplicationContext().getPackageName() + ".provider", videoFile);
      }

      takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoURI);
      // A video quality extra of 0 asks the camera app for low quality.
      takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
      new PermissionHelper().grantCameraPermission(activity, takeVideoIntent, videoURI);
      // The read and write grant flags let the camera app open the content URI that the intent
      // carries.
      takeVideoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      takeVideoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
      // The result arrives at the given activity, not at this fragment, with PICK_VIDEO's ordinal
      // as its request code.
      activity.startActivityForResult(takeVideoIntent, RequestCode.PICK_VIDEO.ordinal());
    }
  }

  //starts image capture; the image path is kept in lastCapturePath
  public void dispatchImageCapture(Activity activity) {
    Intent imageTakeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    if (imageTakeIntent.resolveActivity(activity.getPackageManager()) != null) {
      File imageFile = createMediaFile(false);
      if (imageFile == null) {
        return;
      }
      lastCapturePath = imageFile.toString();
      // Unlike video capture, the image URI always comes from FileProvider, whatever the API
      // level.
      Uri imageURI = FileProvider.getUriForFile(activity,
          activity.getApplicationContext().getPackageName() + ".provider", imageFile);
      new PermissionHelper().grantCameraPermission(activity, imageTakeIntent, imageURI);
      imageTakeIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageURI);
      activity.startActivityForResult(imageTakeIntent, RequestCode.PICK_CAMERA.ordinal());
    }
  }

  /**
   * Builds a File object but does not create the file on disk; only the Pictures/Disciple
   * directory is created if it is missing. Names are VID_ or IMG_ plus a yyyyMMdd_HHmmss
   * timestamp, so two captures of the same type started in the same second share one path.
   */
  private static File createMediaFile(boolean isVideo) {

    File mediaStorgeDir = new File(Environment
        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Disciple");
    if (!mediaStorgeDir.exists()) {
      if (!mediaStorgeDir.mkdirs()) {
        Logger2.logTagged("MyCameraApp", "failed to create directory");
        return null;
      }
    }
    // SimpleDateFormat is built with the default locale on each call, so no shared formatter state
    // exists.
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    if (isVideo) {
      File mediaFile = new File(mediaStorgeDir.getPath() + File.separator
          + "VID_" + timeStamp + ".mp4");
      return mediaFile;
    } else {
      File mediaFile = new File(mediaStorgeDir.getPath() + File.separator
          + "IMG_" + timeStamp + ".jpg");
      return mediaFile;
    }

  }
}
