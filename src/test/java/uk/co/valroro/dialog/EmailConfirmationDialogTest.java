/*
 * A single scenario. Another member posts on the main wall, then a member who has not confirmed
 * their email signs in and taps that post's comments button. The app shows a "Confirm your email"
 * dialog instead of the comments screen, and accepting it resends the mail, shown by a toast. Once
 * the confirmation link is followed, tapping again opens the comments screen, and the comment is
 * checked through the server. The wall and comment steps reuse helpers from WallFragmentTest and
 * CommentFragmentTest.
 */
package uk.co.valroro.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.widget.EditText;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import uk.co.valroro.fragment.WallFragmentTest;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Member;
import uk.co.valroro.ui.post.comments.CommentFragmentTest;

/**
 * A member who signed up by email and hasn't confirmed the address is asked to on opening a post's
 * comments, has the mail sent again, and once its link is followed comments.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class EmailConfirmationDialogTest {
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

  /** Starts the app and taps the first wall post's comments button. */
  private void tapComments() throws Exception {
    // Reopens the landing wall on each call. This is how the second tap comes after a fresh start
    // of the app.
    WallFragmentTest.row(WallFragmentTest.openLandingWall(app), 0).findViewById(R.id.comment_button).performClick();
  }

  @Test
  public void unconfirmedMemberConfirmsThenComments() throws Exception {
    Member other = Member.signUp(server, "groom@example.com");
    WallFragmentTest.post(other, "main", "Out on the downs");
    // Takes the id of the first post in the main wall's recent posts, used later to read its
    // comments.
    long postId = new JsonParser().parse(other.request("GET", "/api/v2/walls/main/recent_posts", null))
        .getAsJsonObject().getAsJsonArray("posts").get(0).getAsJsonObject().get("id").getAsLong();
    // Signs in only after the post exists, so the wall shows it.
    Member.signUpUnconfirmed(server, "rider@example.com").signInApp(app);

    tapComments();
    // Waits for a dialog whose title is exactly "Confirm your email".
    AppDriver.waitFor(() -> ShadowAlertDialog.getLatestDialog() != null
        && "Confirm your email".equals(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle()), 20000);
    // Nothing has been started, so the comments screen did not open.
    assertNull(shadowOf(app).peekNextStartedActivity());
    ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Pressing the positive button sends the mail, and a toast confirms it.
    AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 20000);
    assertEquals("Confirmation email sent", ShadowToast.getTextOfLatestToast());

    // The link in the mail that the app had sent; the app's next start reads the confirmed account.
    Member.followConfirmationLink(server, "rider@example.com");
    tapComments();
    // After confirmation, the same tap starts the comments screen, which is launched here.
    Activity comments = AppDriver.launch(AppDriver.nextStartedActivity(app, 10000)).get();
    ((EditText) comments.findViewById(R.id.comment_text)).setText("Lovely hack");
    comments.findViewById(R.id.comment_send).performClick();
    // Polls the post's comments through the other member's session until one is there. Exceptions
    // become AssertionError because they are thrown inside the lambda.
    AppDriver.waitFor(() -> {
      try {
        return CommentFragmentTest.comments(other, postId).size() == 1;
      } catch (Exception e) {
        throw new AssertionError(e);
      }
    }, 20000);
  }
}
