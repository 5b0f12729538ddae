/*
 * Tests the sticker picker, which lives in a ProfileActivity2 fragment inside the comments
 * activity. One member posts on the main wall; another signs in, opens the comments for that post
 * from the wall and picks a sticker. The picker's ListView is found through the activity's
 * fragments. The sent comment is checked both in the comment list's rendered rows and through the
 * server's comments API.
 */
package uk.co.valroro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

import uk.co.valroro.activity.CommentsActivity;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.Sticker;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Member;

/** The sticker picker, opened from a post's commenting bar. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ProfileActivity2Test {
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
  public void stickerFromAFreePackIsSentAsACommentButAPremiumPackIsLocked() throws Exception {
    Member other = Member.signUp(server, "groom@example.com");
    WallFragmentTest.post(other, "main", "Out on the downs");
    // The post's id is taken from the first of the main wall's recent posts, which is the only
    // post here.
    long postId = new JsonParser().parse(other.request("GET", "/api/v2/walls/main/recent_posts", null))
        .getAsJsonObject().getAsJsonArray("posts").get(0).getAsJsonObject().get("id").getAsLong();
    Member.signUp(server, "rider@example.com").signInApp(app);
    WallFragment wall = WallFragmentTest.openLandingWall(app);
    WallFragmentTest.row(wall, 0).findViewById(R.id.comment_button).performClick();
    Intent next = AppDriver.nextStartedActivity(app, 10000);
    Activity comments = AppDriver.launch(next).get();

    comments.findViewById(R.id.comment_sticker).performClick();
    AppDriver.waitFor(() -> picker(comments) != null && picker(comments).getCount() == 2, 10000);
    ListView packs = picker(comments);
    // Before a pack is opened, the list's items are the pack names, compared here as plain
    // strings.
    assertEquals("Stable yard", packs.getItemAtPosition(0));
    // Rosettes is premium, and billing answers that nothing is owned.
    packs.performItemClick(packs.getAdapter().getView(1, null, packs), 1, 1);
    assertEquals(app.getString(R.string.sticker_pack_locked), ShadowToast.getTextOfLatestToast());
    packs.performItemClick(packs.getAdapter().getView(0, null, packs), 0, 0);
    // After the first tap on the free pack the list holds its stickers, so item 0 is cast to
    // Sticker; tapping it again sends that sticker.
    Sticker sticker = (Sticker) packs.getItemAtPosition(0);
    packs.performItemClick(packs.getAdapter().getView(0, null, packs), 0, 0);

    // picker returns null once no ProfileActivity2 fragment has a view, so this waits for the
    // picker to close.
    AppDriver.waitFor(() -> picker(comments) == null, 10000);
    // The comments come back, the sticker comment's row showing its sticker.
    AppDriver.waitFor(() -> stickerRowShown(comments), 10000);
    JsonObject comment = new JsonParser().parse(other.request("GET", "/api/v1/posts/" + postId + "/comments", null))
        .getAsJsonObject().getAsJsonArray("comments").get(0).getAsJsonObject();
    assertEquals(sticker.getId(), comment.getAsJsonObject("sticker").get("id").getAsLong());
  }

  private static boolean stickerRowShown(Activity activity) {
    // Renders each row of the first list under the content view and looks for a visible sticker
    // image. With no list found the loop does not run and the result is false.
    ListView list = findList(activity.findViewById(R.id.my_content));
    for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
      android.view.View sticker = list.getAdapter().getView(i, null, list).findViewById(R.id.sticker_image);
      if (sticker != null && sticker.getVisibility() == android.view.View.VISIBLE) {
        return true;
      }
    }
    return false;
  }

  /**
   * Depth-first search of the view tree that returns the first ListView, the view itself included,
   * or null if there is none.
   */
  private static ListView findList(android.view.View view) {
    if (view instanceof ListView) {
      return (ListView) view;
    }
    for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
      ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** The sticker picker's list, while it shows. */
  private static ListView picker(Activity activity) {
    // Returns the list of the first ProfileActivity2 fragment that has a view, else null, so
    // callers can poll for the picker opening and closing.
    for (android.support.v4.app.Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
      if (f instanceof ProfileActivity2 && f.getView() != null) {
        return f.getView().findViewById(R.id.sticker_packs);
      }
    }
    return null;
  }
}
