/*
 * Tests the comments screen end to end under Robolectric, against the server that ApiServerProcess
 * starts before each test and closes after it. Each test uses a second member's API calls to
 * create a post and a first comment, signs a different member into the app, taps the comment
 * button on the first wall row and launches the activity that tap started. The helpers read the
 * screen: findList finds the fragment's ListView, shownComments collects the Comment texts from
 * its adapter, and choose opens a comment's popup menu and fires one item. The comments helper
 * fetches the server's copy, so each test checks what actually reached the server, not just what
 * the list shows.
 */
package uk.co.valroro.ui.post.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.activity.CommentsActivity;
import uk.co.valroro.fragment.WallFragment;
import uk.co.valroro.fragment.WallFragmentTest;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.Comment;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Member;

/** A post's comments, opened from the wall. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CommentFragmentTest {
  private ApiServerProcess server;
  private Application app;

  @Before
  public void startServer() throws Exception {
    server = ApiServerProcess.start();
    app = AppDriver.startApplication();
    // Runs after both the server and the app exist, since it links the two.
    server.pointAppAt(app);
  }

  @After
  public void stopServer() throws Exception {
    server.close();
  }

  /** The post's comments as the server holds them. */
  public static JsonArray comments(Member member, long postId) throws Exception {
    // Calls the v1 comments route as the given member and returns the "comments" array from the
    // reply object; Gson gives null here when that key is absent.
    return new JsonParser().parse(member.request("GET", "/api/v1/posts/" + postId + "/comments", null))
        .getAsJsonObject().getAsJsonArray("comments");
  }

  /** The texts of the comments in the comments list. */
  private static List<String> shownComments(Activity activity) {
    List<String> out = new ArrayList<>();
    for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
      // Only attached CommentFragments with a view are read; adapter items of other types are
      // skipped, so the result holds comment texts only.
      if (f instanceof CommentFragment && f.getView() != null) {
        ListView list = findList(f.getView());
        // The null check ends the loop when the fragment has no ListView, giving an empty result
        // instead of an exception, so a waitFor condition built on it simply stays false.
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
          if (list.getAdapter().getItem(i) instanceof Comment) {
            out.add(((Comment) list.getAdapter().getItem(i)).getContent());
          }
        }
      }
    }
    return out;
  }

  /**
   * Depth-first search that checks the view itself and then its children in order, returning the
   * first ListView found or null.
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
  public void addsACommentButNotAnEmptyOne() throws Exception {
    Member other = Member.signUp(server, "groom@example.com");
    WallFragmentTest.post(other, "main", "Out on the downs");
    // Takes the id from the first entry of the v2 recent posts on the main wall, which relies on
    // the post just made being listed first.
    long postId = new JsonParser().parse(other.request("GET", "/api/v2/walls/main/recent_posts", null))
        .getAsJsonObject().getAsJsonArray("posts").get(0).getAsJsonObject().get("id").getAsLong();
    other.request("POST", "/api/v1/posts/" + postId + "/comments", "{\"content\":\"First!\"}");
    // A different member signs in, so the post and its first comment belong to someone else.
    Member.signUp(server, "rider@example.com").signInApp(app);
    WallFragment wall = WallFragmentTest.openLandingWall(app);

    WallFragmentTest.row(wall, 0).findViewById(R.id.comment_button).performClick();
    // The tap only starts an intent; the test checks its target and launches the activity itself,
    // waiting up to 10000 ms.
    Intent next = AppDriver.nextStartedActivity(app, 10000);
    assertEquals(CommentsActivity.class.getName(), next.getComponent().getClassName());
    Activity comments = AppDriver.launch(next).get();
    // Waiting for the seeded comment makes sure the list has loaded before anything is typed.
    AppDriver.waitFor(() -> shownComments(comments).contains("First!"), 10000);

    EditText text = comments.findViewById(R.id.comment_text);
    // Three spaces count as blank text, and the send that follows must not reach the server.
    text.setText("   ");
    comments.findViewById(R.id.comment_send).performClick();
    text.setText("Lovely hack");
    comments.findViewById(R.id.comment_send).performClick();
    AppDriver.waitFor(() -> shownComments(comments).contains("Lovely hack"), 10000);
    // The blank one was never sent.
    JsonArray onServer = comments(other, postId);
    // The seeded "First!" plus "Lovely hack"; a sent blank comment would make the count three.
    assertEquals(2, onServer.size());
    assertTrue(onServer.toString().contains("Lovely hack"));
  }

  /** Taps the comment's row and chooses the item from its menu. */
  private static void choose(Activity activity, String comment, int itemId) {
    // Uses the first CommentFragment found; get() throws if none is attached.
    ListView list = findList(((FragmentActivity) activity).getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof CommentFragment).findFirst().get().getView());
    int position = 0;
    // The scan stops only on a Comment with exactly this text, so the text must already be on the
    // list.
    while (!(list.getAdapter().getItem(position) instanceof Comment)
        || !comment.equals(((Comment) list.getAdapter().getItem(position)).getContent())) {
      position++;
    }
    // Reading the latest popup before and after the click lets the assertion require a new popup,
    // so a menu left over from an earlier call cannot pass.
    android.widget.PopupMenu before = ShadowPopupMenu.getLatestPopupMenu();
    // Builds a fresh row view for the click and passes the position as both position and id.
    list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    android.widget.PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
    assertTrue(popup != before && popup.getMenu().findItem(itemId).isVisible());
    // Fires the menu's listener directly, as picking the item would.
    shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
  }

  @Test
  public void deletesOwnCommentAndReportsAnother() throws Exception {
    Member other = Member.signUp(server, "groom@example.com");
    WallFragmentTest.post(other, "main", "Out on the downs");
    long postId = new JsonParser().parse(other.request("GET", "/api/v2/walls/main/recent_posts", null))
        .getAsJsonObject().getAsJsonArray("posts").get(0).getAsJsonObject().get("id").getAsLong();
    other.request("POST", "/api/v1/posts/" + postId + "/comments", "{\"content\":\"First!\"}");
    Member.signUp(server, "rider@example.com").signInApp(app);
    WallFragment wall = WallFragmentTest.openLandingWall(app);
    WallFragmentTest.row(wall, 0).findViewById(R.id.comment_button).performClick();
    Activity comments = AppDriver.launch(AppDriver.nextStartedActivity(app, 10000)).get();
    AppDriver.waitFor(() -> shownComments(comments).contains("First!"), 10000);
    ((EditText) comments.findViewById(R.id.comment_text)).setText("Mine");
    comments.findViewById(R.id.comment_send).performClick();
    AppDriver.waitFor(() -> shownComments(comments).contains("Mine"), 10000);

    // Success is checked first on the server, where only "First!" should remain (count 1), and
    // then on the list, which should drop "Mine".
    choose(comments, "Mine", R.id.fan_post_detail_delete);
    AppDriver.waitFor(() -> {
      try {
        return comments(other, postId).size() == 1;
      } catch (Exception e) {
        throw new AssertionError(e);
      }
    }, 10000);
    AppDriver.waitFor(() -> !shownComments(comments).contains("Mine"), 10000);

    // Reporting another member's comment opens a confirmation dialog; its positive button sends
    // the report, and the confirmation toast is the proof.
    choose(comments, "First!", R.id.fan_post_detail_report);
    ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    AppDriver.waitFor(() -> app.getString(R.string.report_comment_confirmation)
        .equals(ShadowToast.getTextOfLatestToast()), 10000);
  }
}
