/*
 * Checks that an article's comment screen, opened by tapping the article in the archive section,
 * lists a comment that another member posted and adds a comment typed on the screen. Each test
 * starts its own server process and app, and points the app at that server; the test then seeds a
 * folder, an article file and a comment over the API before it signs the app in and drives the
 * screens. The last step reads the comments back from the server, so a comment shown only on
 * screen would not pass.
 */
package uk.co.valroro.ui.article.comments;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.activity.LoggedInMainActivity;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.MainScreen;
import uk.co.valroro.testing.Member;
import uk.co.valroro.testing.SignedInMember;

/** An article's comments, opened from the archive: the list, and a comment added to it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ArticleCommentsFragmentTest {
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
  public void listsAndAddsComments() throws Exception {
    // The folder is made with the server's own request, not a member's session; its id is read
    // from folder.id in the reply and used as the parent of the article.
    long root = new JsonParser().parse(server.request("POST", "/api/v1/archive_folders",
        "{\"name\":\"Archive\",\"tag\":\"1\"}")).getAsJsonObject().getAsJsonObject("folder").get("id").getAsLong();
    // The name "Hoof care" is the text tapped later in the archive list, and article_asset is the
    // type given to this file.
    long article = new JsonParser().parse(server.request("POST", "/api/v1/archive_folders/" + root + "/files",
        "{\"name\":\"Hoof care\",\"asset_type\":\"article_asset\",\"file_url\":\"https://cdn.example.com/hoof.html\"}"))
        .getAsJsonObject().getAsJsonObject("file").get("id").getAsLong();
    // A second, confirmed member posts the first comment, so it is already on the server before
    // the screen opens.
    Member other = Member.signUp(server, "groom@example.com");
    other.request("POST", "/api/v1/files/" + article + "/comments", "{\"content\":\"Great read\"}");
    // Storing the session in the app before startup lets the launcher lead to the main screen
    // rather than to sign-in.
    Member.signUp(server, "rider@example.com").signInApp(app);
    LoggedInMainActivity main = SignedInMember.startMainScreen(app);
    // Opening a section before the main screen has put a fragment in its container would act on a
    // screen that is not yet built.
    AppDriver.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) != null, 20000);
    MainScreen.openSection(main, "Archive");

    MainScreen.tap(main.getWindow().getDecorView(), "Hoof care");
    // The tap only starts the comments activity; the test reads the started intent and launches it
    // itself.
    Intent next = AppDriver.nextStartedActivity(app, 10000);
    assertEquals(ArticleCommentsActivity.class.getName(), next.getComponent().getClassName());
    Activity comments = AppDriver.launch(next).get();
    AppDriver.waitFor(() -> AppDriver.visibleTexts(comments).contains("Great read"), 10000);

    ((EditText) comments.findViewById(R.id.comment_text)).setText("Thanks, very useful");
    comments.findViewById(R.id.comment_send).performClick();
    AppDriver.waitFor(() -> AppDriver.visibleTexts(comments).contains("Thanks, very useful"), 20000);
    // Two comments are expected: the seeded "Great read" plus the one just sent.
    assertEquals(2, new JsonParser().parse(other.request("GET", "/api/v1/files/" + article + "/comments", null))
        .getAsJsonObject().getAsJsonArray("comments").size());
  }
}
