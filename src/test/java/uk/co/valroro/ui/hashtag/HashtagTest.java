/*
 * Checks the hashtag screens against a live server: the search screen's suggestions and its list
 * of followed hashtags, and the hashtag wall's follow, like and share actions. Setup signs one
 * member into the app and has a second member post three posts, two tagged #trail and one tagged
 * #training. The tests count on these numbers: two suggestions for "tra", "2 posts" and "1 posts".
 * Each test reaches its screen through open, which first runs the launcher as far as the main
 * screen. Follow state and like counts are read back from the server with the signed-in member's
 * session, through the post and followed helpers.
 */
package uk.co.valroro.ui.hashtag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.activity.LoggedInMainActivity;
import uk.co.valroro.activity.StartupActivity;
import uk.co.valroro.fragment.WallFragment;
import uk.co.valroro.fragment.WallFragmentTest;
import uk.co.valroro.helpers.navmenu.UiSectionWall;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Member;

/** Hashtags: search with suggestions into a hashtag's wall, follow and unfollow. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class HashtagTest {
  private ApiServerProcess server;
  private Application app;
  /**
   * The member signed into the app; the server checks in these tests go through this member's
   * session.
   */
  private Member member;

  @Before
  public void startServer() throws Exception {
    server = ApiServerProcess.start();
    app = AppDriver.startApplication();
    server.pointAppAt(app);
    // The app is signed in before the other member posts, and each of the three posts goes to the
    // fans wall.
    member = Member.signUp(server, "rider@example.com").signInApp(app);
    Member other = Member.signUp(server, "groom@example.com");
    other.request("POST", "/api/v1/posts", "{\"content\":\"Out on the #trail\",\"wall\":\"fans\"}");
    other.request("POST", "/api/v1/posts", "{\"content\":\"Muddy #trail again\",\"wall\":\"fans\"}");
    other.request("POST", "/api/v1/posts", "{\"content\":\"Day one of #training\",\"wall\":\"fans\"}");
  }

  @After
  public void stopServer() throws Exception {
    server.close();
  }

  /** Starts the app until it leaves the splash for the main screen, then opens the screen. */
  private Activity open(Intent intent) throws Exception {
    // The launcher runs first, so whatever startup sets up has happened before the target screen
    // opens.
    AppDriver.launch(new Intent(Intent.ACTION_MAIN).setClassName(app, StartupActivity.class.getName()));
    // Only the class of the next started activity is checked; the main screen itself is not
    // launched before the target intent.
    assertEquals(LoggedInMainActivity.class.getName(),
        AppDriver.nextStartedActivity(app, 20000).getComponent().getClassName());
    return AppDriver.launch(intent).get();
  }

  @Test
  public void suggestionsLeadToTheHashtagWall() throws Exception {
    Activity search = open(new Intent(app, SearchActivityHashtag.class));
    ((EditText) search.findViewById(R.id.hashtag_search_query)).setText("tra");
    RecyclerView list = search.findViewById(R.id.hashtag_suggestions);
    // Both seeded hashtags begin with "tra", so the list is expected to settle at two rows, #trail
    // first.
    AppDriver.waitFor(() -> list.getChildCount() == 2, 20000);
    assertEquals("#trail", ((TextView) list.getChildAt(0).findViewById(R.id.hashtag)).getText().toString());
    assertEquals("#training", ((TextView) list.getChildAt(1).findViewById(R.id.hashtag)).getText().toString());

    list.getChildAt(0).performClick();
    Intent next = AppDriver.nextStartedActivity(app, 5000);
    assertEquals(HashtagWallActivity.class.getName(), next.getComponent().getClassName());
    // The wall to show travels as a parcelable extra under WallFragment's ARG_WALL key, and its
    // JSON key name is the tag with its "#".
    UiSectionWall wall = next.getParcelableExtra(WallFragment.Companion.getARG_WALL());
    assertEquals("#trail", wall.getJsonKeyName());
  }

  @Test
  public void followAndUnfollowFromTheHashtagWall() throws Exception {
    Intent intent = new Intent(app, HashtagWallActivity.class).putExtras(WallFragment.Companion.getBundle("#trail"));
    Activity wall = open(intent);
    TextView follow = wall.findViewById(R.id.follow_unfollow_indicator);
    // The label starts as follow only once the screen has its state, so the test waits for it
    // instead of reading it at once.
    AppDriver.waitFor(() -> app.getString(R.string.hashtag_follow).equals(follow.getText().toString()), 20000);

    follow.performClick();
    // Matching the quoted string checks for the JSON value "#trail" itself, not for a longer tag
    // that begins with it.
    AppDriver.waitFor(() -> followed().contains("\"#trail\""), 20000);
    assertEquals(app.getString(R.string.hashtag_unfollow), follow.getText().toString());

    follow.performClick();
    // Unfollowing asks for confirmation first; the dialog's message names the tag, and the change
    // reaches the server only after the positive button.
    android.app.AlertDialog confirm = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    assertEquals("Unfollow #trail?", org.robolectric.Shadows.shadowOf(confirm).getMessage().toString());
    confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    AppDriver.waitFor(() -> !followed().contains("\"#trail\""), 20000);
    assertEquals(app.getString(R.string.hashtag_follow), follow.getText().toString());
  }

  @Test
  public void likesAndSharesAPostOnTheHashtagWall() throws Exception {
    // The first post on the #trail wall is liked and given a share link over the API before the
    // screen opens, so the wall shows "1 like" from the start.
    long postId = new com.google.gson.JsonParser().parse(member.request("GET", "/api/v2/hashtags/trail/posts", null))
        .getAsJsonObject().getAsJsonArray("posts").get(0).getAsJsonObject().get("id").getAsLong();
    member.request("POST", "/api/v1/posts/" + postId + "/like", "{}");
    String link = new com.google.gson.JsonParser().parse(member.request("POST", "/api/v1/posts/" + postId + "/post_share_links", "{}"))
        .getAsJsonObject().getAsJsonObject("post_share_link").get("url").getAsString();
    HashtagWallActivity activity = (HashtagWallActivity) open(
        new Intent(app, HashtagWallActivity.class).putExtras(WallFragment.Companion.getBundle("#trail")));
    AppDriver.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WallFragment, 20000);
    WallFragment wall = (WallFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    // WallFragmentTest.row answers the view of the wall's first row, which is the post liked
    // above.
    TextView likes = WallFragmentTest.row(wall, 0).findViewById(R.id.like_count);
    assertEquals("1 like", likes.getText().toString());

    // The member's own like is known: the tap takes it back.
    WallFragmentTest.row(wall, 0).findViewById(R.id.like_post_button).performClick();
    // The like count is polled on the server until it drops from 1 to 0.
    AppDriver.waitFor(() -> post(postId).contains("\"likes_count\":0"), 10000);

    WallFragmentTest.row(wall, 0).findViewById(R.id.share_post_button).performClick();
    // The share button opens a popup menu; its share item is picked through the menu's click
    // listener.
    android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
    org.robolectric.Shadows.shadowOf(popup).getOnMenuItemClickListener()
        .onMenuItemClick(popup.getMenu().findItem(R.id.share));
    Intent chooser = AppDriver.nextStartedActivity(app, 10000);
    // The started activity is a chooser that wraps the share intent in EXTRA_INTENT, and the
    // shared text must equal the link that the API returned earlier.
    assertEquals(link, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void theSearchScreenListsTheHashtagsFollowedAndUnfollowsFromTheList() throws Exception {
    // Both follows are made over the API before the search screen opens, so its list is filled
    // from the server.
    member.request("PUT", "/api/v2/hashtags/trail/follow", "{}");
    member.request("PUT", "/api/v2/hashtags/training/follow", "{}");
    Activity search = open(new Intent(app, SearchActivityHashtag.class));
    RecyclerView list = search.findViewById(R.id.hashtag_followings_container).findViewById(R.id.recycler_view);
    AppDriver.waitFor(() -> AppDriver.visibleTexts(search).contains("#training"), 20000);
    // The counts come from setup: two #trail posts and one #training post.
    assertTrue(AppDriver.visibleTexts(search).containsAll(java.util.Arrays.asList("#trail", "2 posts", "#training", "1 posts")));

    // The first row is expected to be #trail; the checks below confirm that #trail is gone and
    // #training is still followed.
    list.getChildAt(0).findViewById(R.id.hastag_unfollow).performClick();
    android.app.AlertDialog confirm = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    AppDriver.waitFor(() -> !followed().contains("\"#trail\""), 20000);
    assertTrue(followed().contains("\"#training\""));
    // The screen's list has to drop the row as well, not only the server.
    AppDriver.waitFor(() -> !AppDriver.visibleTexts(search).contains("#trail"), 5000);
  }

  /**
   * Answers the post's JSON from the server; a failed request becomes an AssertionError, so the
   * waitFor conditions can call it without handling IOException.
   */
  private String post(long id) {
    try {
      return member.request("GET", "/api/v2/posts/" + id, null);
    } catch (java.io.IOException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * Answers the member's followed hashtags as raw JSON, and the callers search it for quoted tag
   * names.
   */
  private String followed() {
    try {
      return member.request("GET", "/api/v2/followed_hashtags", null);
    } catch (java.io.IOException e) {
      throw new AssertionError(e);
    }
  }
}
