/*
 * Tests PostOnWallActivity against a server process. Setup signs a member in, and open runs
 * StartupActivity until it starts LoggedInMainActivity, then launches PostOnWallActivity for the
 * fans wall. Each test fills in the text and adds media or settings by playing the system's part
 * through Robolectric shadows: permission answers, picker results and the results of child
 * activities. It then taps post, waits for the activity to finish and reads the post back from the
 * server by its hashtag. findList walks a dialog's view tree to reach its list of media sources.
 */
package uk.co.valroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import uk.co.valroro.helpers.navmenu.UiSectionWall;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Member;

/** Writing a post on the wall: the screen that the wall's new-post button opens. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PostOnWallActivityTest {
  private ApiServerProcess server;
  private Application app;
  /**
   * The signed-in member is kept so tests can ask the server as that member after posting.
   */
  private Member member;

  @Before
  public void startServer() throws Exception {
    server = ApiServerProcess.start();
    app = AppDriver.startApplication();
    server.pointAppAt(app);
    member = Member.signUp(server, "rider@example.com").signInApp(app);
  }

  @After
  public void stopServer() throws Exception {
    server.close();
  }

  /**
   * Starts the app until it leaves the splash for the main screen (it has loaded the configuration
   * then), and opens what the fan wall's new-post button opens (PostOnWallActivity.start).
   */
  private PostOnWallActivity open() throws Exception {
    AppDriver.launch(new Intent(Intent.ACTION_MAIN).setClassName(app, StartupActivity.class.getName()));
    // Only the class of the started activity is checked; the main screen itself is never launched.
    assertEquals(LoggedInMainActivity.class.getName(),
        AppDriver.nextStartedActivity(app, 20000).getComponent().getClassName());
    Intent intent = new Intent(app, PostOnWallActivity.class)
        .putExtra("wall", UiSectionWall.Companion.getDummyWall("fans", true));
    return (PostOnWallActivity) AppDriver.launch(intent).get();
  }

  @Test
  public void textPostIsCreatedOnTheWall() throws Exception {
    PostOnWallActivity activity = open();
    ((EditText) activity.findViewById(R.id.newPostText)).setText("Morning hack in the woods #trail");
    activity.findViewById(R.id.post).performClick();
    // Finishing is taken as the sign that posting has completed; the result code is read only
    // after it.
    AppDriver.waitFor(activity::isFinishing, 20000);

    assertEquals(PostOnWallActivity.RESULT_POSTED, shadowOf(activity).getResultCode());
    // The hashtag in the text is what lets the post be found under /api/v2/hashtags/trail/posts.
    String posts = member.request("GET", "/api/v2/hashtags/trail/posts", null);
    assertTrue(posts, posts.contains("\"content\":\"Morning hack in the woods #trail\""));
    assertTrue(posts, posts.contains("\"wall\":\"fans\""));
  }

  @Test
  public void photoFromTheGalleryIsUploadedAndPosted() throws Exception {
    File photo = File.createTempFile("paddock", ".jpg");
    // A real 40 by 30 JPEG is written so the app has an actual image file to read and upload.
    ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
    PostOnWallActivity activity = open();
    ((EditText) activity.findViewById(R.id.newPostText)).setText("New saddle #tack");

    // The media picker: "gallery photo", then the system's answers to the permission request
    // and to the pick.
    activity.findViewById(R.id.addMedia).performClick();
    // Idling the main looper lets the dialog opened by the click appear before it is read.
    shadowOf(Looper.getMainLooper()).idle();
    ListView sources = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    // The item at position 2 is clicked, with id 2 as well.
    sources.performItemClick(sources.getChildAt(2), 2, 2);
    shadowOf(Looper.getMainLooper()).idle();
    ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
    // A new int array holds only zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
    // requested permission is answered as granted.
    int[] granted = new int[asked.requestedPermissions.length];
    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
    // Once permission is granted, the activity starts a pick intent for a result, which is
    // answered with the temp file's URI.
    ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
    shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
        new Intent().setData(Uri.fromFile(photo)));

    activity.findViewById(R.id.post).performClick();

    // This limit is 30000 rather than the 20000 used for text posts, because this flow uploads the
    // photo before posting.
    AppDriver.waitFor(activity::isFinishing, 30000);

    assertEquals(PostOnWallActivity.RESULT_POSTED, shadowOf(activity).getResultCode());
    JsonObject post = new JsonParser().parse(member.request("GET", "/api/v2/hashtags/tack/posts", null))
        .getAsJsonObject().getAsJsonArray("posts").get(0).getAsJsonObject();
    String url = post.getAsJsonArray("images").get(0).getAsJsonObject().get("file_url").getAsString();
    // The URL must be on the media host, under a folder of u plus digits, with a prefix of hex
    // digits and dashes joined by an underscore to the temp file's name.
    assertTrue(url, url.matches("https://horseriders-media\\.s3\\.amazonaws\\.com/u\\d+/[-0-9a-f]+_" + photo.getName()));
    // The store holds what the app uploaded.
    String stored = server.request("GET", url.replace("https://horseriders-media.s3.amazonaws.com/", "/horseriders-media/"), null);
    assertTrue(stored, stored.contains("\"md5\""));
  }

  @Test
  public void permissionRequestThatIsInterruptedOpensNoPicker() throws Exception {
    PostOnWallActivity activity = open();

    // Only the last request's code is reused; the empty arrays carry no grant.
    activity.findViewById(R.id.add_meme_button).performClick();
    // An interrupted request answers with no permissions and no results.
    activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
        new String[0], new int[0]);

    // No picker was started.
    for (ShadowActivity.IntentForResult started;
        (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
      assertFalse(started.intent.toString(), Intent.ACTION_CHOOSER.equals(started.intent.getAction()));
    }
  }

  @Test
  public void memeIsMadeFromAPhotoAndPosted() throws Exception {
    File photo = File.createTempFile("jump", ".jpg");
    ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "jpg", photo);
    PostOnWallActivity activity = open();
    ((EditText) activity.findViewById(R.id.newPostText)).setText("Caption this #meme");

    // The meme button asks for storage access, then for a photo, then opens the meme screen.
    activity.findViewById(R.id.add_meme_button).performClick();
    ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
    // As in the gallery test, the zero-filled array grants every permission that was asked for.
    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
        new int[asked.requestedPermissions.length]);
    ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
    shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    // After the photo is picked, the next intent started for a result is the meme screen, which is
    // launched by hand and its answer fed back.
    ShadowActivity.IntentForResult memeScreen = shadowOf(activity).getNextStartedActivityForResult();
    MemeGeneratorActivity meme = (MemeGeneratorActivity) AppDriver.launch(memeScreen.intent).get();
    ((EditText) meme.findViewById(R.id.meme_upper_line)).setText("WHEN THE FARRIER");
    ((EditText) meme.findViewById(R.id.meme_lower_line)).setText("IS LATE");
    meme.findViewById(R.id.saveMemeButton).performClick();
    // The save click finishes the meme screen at once, and its result code and intent are returned
    // to the post screen as the answer to memeScreen.
    assertTrue(meme.isFinishing());
    shadowOf(activity).receiveResult(memeScreen.intent, shadowOf(meme).getResultCode(),
        shadowOf(meme).getResultIntent());

    activity.findViewById(R.id.post).performClick();
    AppDriver.waitFor(activity::isFinishing, 30000);
    JsonObject post = new JsonParser().parse(member.request("GET", "/api/v2/hashtags/meme/posts", null))
        .getAsJsonObject().getAsJsonArray("posts").get(0).getAsJsonObject();
    String url = post.getAsJsonArray("images").get(0).getAsJsonObject().get("file_url").getAsString();
    // As with the gallery photo, the stored copy must report an md5 field.
    String stored = server.request("GET", url.replace("https://horseriders-media.s3.amazonaws.com/", "/horseriders-media/"), null);
    assertTrue(stored, stored.contains("\"md5\""));
  }

  @Test
  public void gifIsSearchedPickedAndPosted() throws Exception {
    PostOnWallActivity activity = open();
    ((EditText) activity.findViewById(R.id.newPostText)).setText("Nailed it #gif");
    activity.findViewById(R.id.add_gif_button).performClick();
    // The GIF screen is started for a result, so its answer is later handed back to the post
    // screen.
    ShadowActivity.IntentForResult gifScreen = shadowOf(activity).getNextStartedActivityForResult();
    GiphyActivity giphy = (GiphyActivity) AppDriver.launch(gifScreen.intent).get();
    RecyclerView gifs = giphy.findViewById(R.id.recycler);
    // Trending first (four GIFs, two to a row), then what the search term finds.
    AppDriver.waitFor(() -> gifs.getAdapter().getItemCount() == 2, 20000);
    ((EditText) giphy.findViewById(R.id.giphy_search_term)).setText("fence");
    // After the search "fence" the list must hold one row, and one child view must be laid out
    // before that view can be clicked.
    AppDriver.waitFor(() -> gifs.getAdapter().getItemCount() == 1 && gifs.getChildCount() == 1, 20000);

    ((ViewGroup) gifs.getChildAt(0)).getChildAt(0).performClick();
    // Clicking the first GIF starts a detail screen for a result from GiphyActivity.
    ShadowActivity.IntentForResult detailScreen = shadowOf(giphy).getNextStartedActivityForResult();
    Activity detail = AppDriver.launch(detailScreen.intent).get();
    detail.findViewById(R.id.next_button).performClick();
    // The detail screen's answer goes to GiphyActivity, which then finishes, and its own result is
    // passed on to the post screen.
    shadowOf(giphy).receiveResult(detailScreen.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
    assertTrue(giphy.isFinishing());
    shadowOf(activity).receiveResult(gifScreen.intent, shadowOf(giphy).getResultCode(), shadowOf(giphy).getResultIntent());

    activity.findViewById(R.id.post).performClick();
    AppDriver.waitFor(activity::isFinishing, 20000);
    String posts = member.request("GET", "/api/v2/hashtags/gif/posts", null);
    // The chosen GIF's id must appear in the post's gif_ids.
    assertTrue(posts, posts.contains("\"gif_ids\":[\"hR5jmp1\"]"));
  }

  /**
   * Depth-first search that returns the first ListView, checking the given view itself first, or
   * null when the tree has none.
   */
  private static ListView findList(View view) {
    if (view instanceof ListView) {
      return (ListView) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        ListView found = findList(((ViewGroup) view).getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  @Test
  public void postSettingsMakeThePostSubscriberOnly() throws Exception {
    PostOnWallActivity activity = open();
    ((EditText) activity.findViewById(R.id.newPostText)).setText("Members' clinic notes #clinic");
    activity.findViewById(R.id.post_settings_button).performClick();
    // Idling lets the settings dialog appear before ShadowDialog reads the latest one.
    shadowOf(Looper.getMainLooper()).idle();
    android.app.AlertDialog settings = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
    ((android.widget.Switch) settings.findViewById(R.id.post_settings_exclusive_switch)).setChecked(true);
    // The positive button applies the exclusive switch, and idling again lets that happen before
    // the post is sent.
    settings.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    activity.findViewById(R.id.post).performClick();
    AppDriver.waitFor(activity::isFinishing, 20000);
    String posts = member.request("GET", "/api/v2/hashtags/clinic/posts", null);
    // Turning the exclusive switch on makes the post come back with subscriber_only set to true.
    assertTrue(posts, posts.contains("\"subscriber_only\":true"));
  }

  @Test
  public void emptyPostIsRefused() throws Exception {
    PostOnWallActivity activity = open();
    ((EditText) activity.findViewById(R.id.newPostText)).setText("   ");
    activity.findViewById(R.id.post).performClick();

    // The refusal appears as a toast with post_empty_message, and the screen stays open so the
    // member can keep editing.
    assertEquals(app.getString(R.string.post_empty_message), ShadowToast.getTextOfLatestToast());
    assertFalse(activity.isFinishing());
  }
}
