/*
 * Tests that build a VIEW intent for an https link, resolve it against the app's own activities
 * and launch whichever takes it. They then inspect the LoggedInMainActivity intent that activity
 * starts. The section travels as a Parcelable under "COMMAND", inside a bundle extra that is also
 * named "COMMAND". open stores that intent in main, so the post test can launch it and follow
 * through to the comments screen. A posts/{id} link gives a UiSectionPost, and another path gives
 * the wall keyed "main".
 */
package uk.co.valroro.deeplink;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.activity.CommentsActivity;
import uk.co.valroro.activity.LoggedInMainActivity;
import uk.co.valroro.activity.StartupActivity;
import uk.co.valroro.helpers.navmenu.UiSection;
import uk.co.valroro.helpers.navmenu.UiSectionPost;
import uk.co.valroro.helpers.navmenu.UiSectionWall;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Member;

/** A link into the app opens the app at the screen that it names. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class DeepLinkNavigatorTest {
  private ApiServerProcess server;
  private Application app;
  private Intent main;

  @Before
  public void signIn() throws Exception {
    server = ApiServerProcess.start();
    app = AppDriver.startApplication();
    server.pointAppAt(app);
    Member.signUp(server, "rider@example.com").signInApp(app);
  }

  @After
  public void stopServer() throws Exception {
    server.close();
  }

  /**
   * Opens the link as Android would: the app's activity that takes it starts with it, and starts
   * the main screen (kept in main) with the link's section; answers that section.
   */
  private UiSection open(String link) throws Exception {
    // setPackage limits resolution to this app's own activities.
    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.getPackageName());
    ResolveInfo taker = app.getPackageManager().resolveActivity(view, 0);
    // Checks that the app declares StartupActivity as the taker of this link.
    assertEquals(StartupActivity.class.getName(), taker.activityInfo.name);
    AppDriver.launch(view.setClassName(app, taker.activityInfo.name));
    // Waits up to 20000 ms for the startup screen to move on to the main screen.
    main = AppDriver.nextStartedActivity(app, 20000);
    assertEquals(LoggedInMainActivity.class.getName(), main.getComponent().getClassName());
    Bundle command = main.getBundleExtra("COMMAND");
    // Without the app's class loader, the bundle cannot rebuild the UiSection subclass stored in
    // it.
    command.setClassLoader(UiSection.class.getClassLoader());
    return command.getParcelable("COMMAND");
  }

  @Test
  public void aLinkToAPostOpensThatPostOnItsScreen() throws Exception {
    // A second member creates the post, so it exists on the server before the link is opened.
    String created = Member.signUp(server, "groom@example.com")
        .request("POST", "/api/v1/posts", "{\"content\":\"Hacking out today\",\"wall\":\"fans\"}");
    // The response has the form {"post":{"id":...}}, and the id is read from it.
    long postId = new JsonParser().parse(created).getAsJsonObject()
        .getAsJsonObject("post").get("id").getAsLong();
    UiSection section = open("https://api.example.com/posts/" + postId);
    assertEquals(postId, ((UiSectionPost) section).getPostId());

    // The main screen fetches the post (GET /api/v2/posts/{id}) and opens its screen.
    AppDriver.launch(main);
    Intent post = AppDriver.nextStartedActivity(app, 20000);
    assertEquals(CommentsActivity.class.getName(), post.getComponent().getClassName());
    Activity screen = AppDriver.launch(post).get();
    // The comments screen counts as open once the post's text is visible on it.
    AppDriver.waitFor(() -> AppDriver.visibleTexts(screen).contains("Hacking out today"), 20000);
  }

  @Test
  public void anyOtherLinkOpensTheLandingSection() throws Exception {
    UiSection section = open("https://api.example.com/community/news");
    // Any path the app does not recognise falls back to the wall keyed "main".
    assertEquals("main", ((UiSectionWall) section).getJsonKeyName());
  }
}
