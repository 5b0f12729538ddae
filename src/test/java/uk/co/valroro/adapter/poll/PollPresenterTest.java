/*
 * The author creates a post and adds a two-answer poll to it; a second member signs into the app
 * and taps the first answer in row 0. The test waits until that answer's switcher shows the
 * results side with 100%, then reads the poll back from the server to check the vote was counted
 * once. It ends by checking the server's rule that a member's second vote in a poll is refused.
 */
package uk.co.valroro.adapter.poll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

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

/** Polls on the wall: a member taps an answer, the vote reaches the server once, results show. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PollPresenterTest {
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
  public void memberVotesOnceAndSeesResults() throws Exception {
    Member author = Member.signUp(server, "groom@example.com");
    JsonObject post = new JsonParser().parse(author.request("POST", "/api/v1/posts",
        "{\"content\":\"Which saddle?\",\"wall\":\"main\"}")).getAsJsonObject().getAsJsonObject("post");
    String postId = post.get("id").getAsString();
    // The poll is added in a second request, with answers kept in order, so index 0 is Leather.
    author.request("POST", "/api/v1/posts/" + postId + "/poll", "{\"questions\":[\"Leather\",\"Synthetic\"]}");
    Member.signUp(server, "rider@example.com").signInApp(app);

    WallFragment wall = WallFragmentTest.openLandingWall(app);
    LinearLayout questions = WallFragmentTest.row(wall, 0).findViewById(R.id.poll_questions);
    // One child per answer, in the order they were given.
    assertEquals(2, questions.getChildCount());
    // Each answer holds a switcher: child 0 is the tappable answer text, child 1 the results.
    ViewSwitcher leather = questions.getChildAt(0).findViewById(R.id.poll_results_flipper);
    assertEquals("Leather", ((TextView) leather.getChildAt(0)).getText().toString());

    leather.getChildAt(0).performClick();
    // Each check looks up the row again instead of reusing the views found before the tap.
    AppDriver.waitFor(() -> {
      LinearLayout now = WallFragmentTest.row(wall, 0).findViewById(R.id.poll_questions);
      ViewSwitcher first = now.getChildAt(0).findViewById(R.id.poll_results_flipper);
      // One vote out of one gives 100% to the chosen answer.
      return first.getDisplayedChild() == 1
          && ((TextView) first.getChildAt(1)).getText().toString().contains("100%");
    }, 20000);

    // The server counted the vote; a member's second vote in the poll is refused.
    JsonObject seen = new JsonParser().parse(author.request("GET", "/api/v2/posts/" + postId, null))
        .getAsJsonObject().getAsJsonObject("post").getAsJsonObject("poll");
    // Answer 0 has exactly one vote, so the tap was sent once.
    assertEquals(1, seen.getAsJsonArray("questions").get(0).getAsJsonObject().get("votes").getAsInt());
    String questionId = seen.getAsJsonArray("questions").get(1).getAsJsonObject().get("id").getAsString();
    // The author's first vote, on the other answer, must succeed so that the repeat below tests
    // only the second-vote rule.
    author.request("POST", "/api/v1/polling/questions/" + questionId + "/vote", "{}");
    try {
      author.request("POST", "/api/v1/polling/questions/" + questionId + "/vote", "{}");
      fail("a second vote was taken");
    } catch (java.io.IOException refused) {
      // request fails with an IOException whose message starts with the status code, here 422.
      assertTrue(refused.getMessage(), refused.getMessage().startsWith("422"));
    }
  }
}
