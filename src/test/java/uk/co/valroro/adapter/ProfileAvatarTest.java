/*
 * Signs in, opens the member's own profile and taps the avatar. It grants any permission the app
 * asks for, then answers the gallery pick with a generated JPEG. It polls the account on the
 * server until an avatar address in the media bucket shows up, and checks the stored object's key
 * shape and metadata. Last, it waits until the avatar view has asked the image loader for the copy
 * that the local server hands out.
 */
package uk.co.valroro.adapter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowActivity;

import uk.co.valroro.helpers.navmenu.UiSectionProfile;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Members;

/** Changing the avatar from the member's own profile (ProfileViewHolder's avatar tap). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ProfileAvatarTest {
  private ApiServerProcess server;
  private Application app;

  @Before
  public void startServer() throws Exception {
    server = ApiServerProcess.start();
    app = AppDriver.startApplication();
    server.pointAppAt(app);
  }

  @After
  public void stopServer() throws Exception {
    server.close();
  }

  @Test
  public void avatarPickedFromTheGalleryIsUploadedAndShown() throws Exception {
    // A decodable 40 by 40 JPEG, whose temp file name must end up in the stored key checked below.
    File photo = File.createTempFile("pony", ".jpg");
    ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", photo);
    Members.signIn(server, app, "rider@example.com", "saddle1");
    Activity profile = Members.open(app, new UiSectionProfile());
    AppDriver.waitFor(() -> profile.findViewById(R.id.profile_avatar_image) != null, 10000);

    profile.findViewById(R.id.profile_avatar_image).performClick();
    // Running the main looper's queued work lets the tap go on to a permission request or the pick
    // intent.
    shadowOf(Looper.getMainLooper()).idle();
    ShadowActivity.PermissionsRequest asked = shadowOf(profile).getLastRequestedPermission();
    // A request may or may not come; when one does, a zero-filled result array grants every
    // permission, since PERMISSION_GRANTED is 0.
    if (asked != null) {
      profile.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
          new int[asked.requestedPermissions.length]);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // The gallery pick is the next activity started for a result, and it is answered with a file
    // Uri of the temp photo.
    ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
    shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

    String prefix = "https://horseriders-media.s3.amazonaws.com/";
    AppDriver.waitFor(() -> account().contains(prefix), 30000);
    // With (?s) the dots span newlines, and the greedy leading .* makes this capture the last
    // "url" value that starts with the bucket prefix.
    String url = account().replaceAll("(?s).*\"url\":\"(" + prefix + "[^\"]+)\".*", "$1");
    // The key must be u plus digits, a slash, a hex-and-dash token, an underscore, then the temp
    // file's name.
    assertTrue(url, url.matches(".*/u\\d+/[-0-9a-f]+_" + photo.getName()));
    // Maps the public bucket address onto the local server's bucket path; a stored object's answer
    // includes an md5 field.
    assertTrue(server.request("GET", url.replace(prefix, "/horseriders-media/"), null).contains("\"md5\""));
    // The profile reloads the account and asks the image loader for the new picture, which the
    // server hands out on the S3 store of this machine.
    AppDriver.waitFor(() -> String.valueOf(requestedImage(profile.findViewById(R.id.profile_avatar_image)))
        .matches("http://127\\.0\\.0\\.1:\\d+/horseriders-media/" + url.substring(prefix.length())), 20000);
  }

  /** The address that the image loader (Glide) was last asked to show in the view. */
  private static Object requestedImage(View view) {
    // The loader keeps its request in the view's tag; a null tag means nothing has been requested
    // yet, and the caller's waitFor then sees the text "null" and keeps waiting.
    Object request = view.getTag();
    if (request == null) {
      return null;
    }
    try {
      // The request's private model field holds what was asked for, so reflection is used to read
      // it.
      Field model = request.getClass().getDeclaredField("model");
      model.setAccessible(true);
      return model.get(request);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  private String account() {
    try {
      // Read as the signed-in member; any failure is rethrown unchecked so the call fits inside a
      // waitFor condition.
      return Members.bodyAs(server, "rider@example.com", "saddle1", "GET", "/api/v1/account");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}
