/*
 * Checks liking and sharing a post from the wall's first row, against both the server's counts and
 * the labels shown. The author posts on the main wall and looks up the post's id as the newest on
 * that wall. A second member signs into the app and acts on row 0. Each step waits first for the
 * server's count and then for the label, and before the second like tap it also waits for the
 * adapter's in-progress flag to clear.
 */
package uk.co.valroro.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.fragment.WallFragment;
import uk.co.valroro.fragment.WallFragmentTest;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Member;

/** Acting on a post in the wall's list. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class WallPostsAdapterTest {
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

  /**
   * Reads likes_count from the v2 post as the given member; used in waits until the server
   * reflects a tap.
   */
  private static int likesOnServer(Member member, long postId) throws Exception {
    JsonObject post = new JsonParser().parse(member.request("GET", "/api/v2/posts/" + postId, null))
        .getAsJsonObject().getAsJsonObject("post");
    return post.get("likes_count").getAsInt();
  }

  private static String likesShown(WallFragment wall) {
    // Always row 0, which holds the only post on the wall.
    return ((TextView) WallFragmentTest.row(wall, 0).findViewById(R.id.like_count)).getText().toString();
  }

  @Test
  public void likeAndUnlikeFollowTheCount() throws Exception {
    Member other = Member.signUp(server, "groom@example.com");
    WallFragmentTest.post(other, "main", "Out on the downs");
    // The post is the only one on the main wall, so the first of recent_posts is it.
    long postId = new JsonParser().parse(other.request("GET", "/api/v2/walls/main/recent_posts", null))
        .getAsJsonObject().getAsJsonArray("posts").get(0).getAsJsonObject().get("id").getAsLong();
    Member.signUp(server, "rider@example.com").signInApp(app);
    WallFragment wall = WallFragmentTest.openLandingWall(app);
    WallFragmentTest.row(wall, 0).findViewById(R.id.like_post_button).performClick();
    // Exceptions are rethrown as AssertionError so the condition fits the waitFor lambda.
    AppDriver.waitFor(() -> {
      try {
        return likesOnServer(other, postId) == 1;
      } catch (Exception e) {
        throw new AssertionError(e);
      }
    }, 10000);
    // The label is singular for one like; the unlike below expects the plural "0 likes".
    AppDriver.waitFor(() -> "1 like".equals(likesShown(wall)), 10000);
    // A second tap while the first request is unanswered is ignored; wait for the answer.
    WallPostsAdapter adapter = (WallPostsAdapter)
        ((android.support.v7.widget.RecyclerView) WallFragmentTest.row(wall, 0).getParent()).getAdapter();
    // likeInProgress is reachable because this test is in the adapter's package; it is read from
    // the adapter behind the row's RecyclerView.
    AppDriver.waitFor(() -> !adapter.likeInProgress, 10000);

    // The same button on an already liked post must take the like back, bringing the count to 0.
    WallFragmentTest.row(wall, 0).findViewById(R.id.like_post_button).performClick();
    AppDriver.waitFor(() -> {
      try {
        return likesOnServer(other, postId) == 0;
      } catch (Exception e) {
        throw new AssertionError(e);
      }
    }, 10000);
    AppDriver.waitFor(() -> "0 likes".equals(likesShown(wall)), 10000);
  }

  @Test
  public void sharesThePostsPublicLink() throws Exception {
    Member other = Member.signUp(server, "groom@example.com");
    WallFragmentTest.post(other, "main", "Out on the downs");
    long postId = new JsonParser().parse(other.request("GET", "/api/v2/walls/main/recent_posts", null))
        .getAsJsonObject().getAsJsonArray("posts").get(0).getAsJsonObject().get("id").getAsLong();
    // The author creates the share link first; the app's share must then hand out this same url.
    String link = new JsonParser().parse(other.request("POST", "/api/v1/posts/" + postId + "/post_share_links", "{}"))
        .getAsJsonObject().getAsJsonObject("post_share_link").get("url").getAsString();
    Member.signUp(server, "rider@example.com").signInApp(app);
    WallFragment wall = WallFragmentTest.openLandingWall(app);

    WallFragmentTest.row(wall, 0).findViewById(R.id.share_post_button).performClick();
    // The share button opens a popup, and its listener is called directly with the share item.
    android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
    org.robolectric.Shadows.shadowOf(popup).getOnMenuItemClickListener()
        .onMenuItemClick(popup.getMenu().findItem(R.id.share));
    // The started activity is a chooser that wraps the send intent in EXTRA_INTENT, and that
    // intent carries the link as its text.
    android.content.Intent chooser = AppDriver.nextStartedActivity(app, 10000);
    android.content.Intent send = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
    assertEquals(link, send.getStringExtra(android.content.Intent.EXTRA_TEXT));
    // Sharing also counts on the post, so the row's share label must become "1 share".
    AppDriver.waitFor(() -> "1 share".equals(((TextView) WallFragmentTest.row(wall, 0)
        .findViewById(R.id.share_count)).getText().toString()), 10000);
  }
}
