/*
 * The first test signs up three members and starts the app as the signed-in one. It opens the post
 * screen for a wall, types text ending in "@gr", picks the only suggestion and posts. It then
 * reads the post back by its hashtag and checks the stored mention. The second test calls
 * HashtagTransformer.findMention directly with the range of an edit.
 */
package uk.co.valroro.atmention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.ranges.IntRange;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.activity.LoggedInMainActivity;
import uk.co.valroro.activity.PostOnWallActivity;
import uk.co.valroro.activity.StartupActivity;
import uk.co.valroro.helpers.navmenu.UiSectionWall;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Member;

/** While writing a post, "@" and a name suggest members; hashtags are found as they are typed. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AtMentionWatcherTest {
  private ApiServerProcess server;
  private Application app;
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

  @Test
  public void typingAtSuggestsMembersAndThePostMentionsTheOneChosen() throws Exception {
    // "@gr" matches groom but not farrier, so the suggestion list should hold one row.
    Member groom = Member.signUp(server, "groom@example.com");
    Member.signUp(server, "farrier@example.com");
    AppDriver.launch(new Intent(Intent.ACTION_MAIN).setClassName(app, StartupActivity.class.getName()));
    // Starting up with a signed-in member must reach LoggedInMainActivity before the post screen
    // is opened.
    assertEquals(LoggedInMainActivity.class.getName(),
        AppDriver.nextStartedActivity(app, 20000).getComponent().getClassName());
    PostOnWallActivity activity = (PostOnWallActivity) AppDriver.launch(new Intent(app, PostOnWallActivity.class)
        .putExtra("wall", UiSectionWall.Companion.getDummyWall("fans", true))).get();

    EditText text = activity.findViewById(R.id.newPostText);
    text.setText("#hack Great ride with @gr");
    // Puts the cursor at the end so the watcher sees "@gr" as the word being typed.
    text.setSelection(text.length());
    // The list view may not exist until suggestions come back, hence the null check.
    AppDriver.waitFor(() -> {
      RecyclerView list = activity.findViewById(R.id.atmention_list);
      return list != null && list.getChildCount() == 1;
    }, 20000);
    RecyclerView list = activity.findViewById(R.id.atmention_list);
    assertEquals("groom", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
    list.getChildAt(0).performClick();
    // Choosing a member replaces "@gr" with "@groom" plus a trailing space.
    assertEquals("#hack Great ride with @groom ", text.getText().toString());

    activity.findViewById(R.id.post).performClick();
    AppDriver.waitFor(activity::isFinishing, 20000);
    // The "#hack" tag in the text is what makes the post found under /hashtags/hack/posts.
    String posts = member.request("GET", "/api/v2/hashtags/hack/posts", null);
    // In the posted text, index 22 is the "@" and index 27 is the last letter of "groom", so the
    // mention spans "@groom".
    assertTrue(posts, posts.contains("\"mentions\":[{\"user_id\":" + groom.login.getUser().getId()
        + ",\"indices\":[22,27]}]"));
  }

  @Test
  public void hashtagTransformerFindsTheTagBeingTyped() {
    HashtagTransformer hashtags = new HashtagTransformer();
    // "#" sits at index 11 and the edit range 15..16 covers the last typed letter, so the query
    // runs from the "#" to the cursor.
    AtMentionSearch found = hashtags.findMention("Out on the #trai", '#', new IntRange(15, 16));
    assertEquals("#trai", found.getQuery());
    assertEquals(11, found.getStart());
    // A "#" inside a word is no hashtag, and an edit elsewhere finds none.
    assertNull(hashtags.findMention("horse#trail", '#', new IntRange(10, 11)));
    // Range 20..21 lies inside "today", past the space that ends "#trail".
    assertNull(hashtags.findMention("Out on the #trail today", '#', new IntRange(20, 21)));
  }
}
