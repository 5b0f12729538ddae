/*
 * Checks the signed-in member's own profile against a local API server. Two members post to the
 * fans wall through the API, then the profile section opens and its visible texts are polled until
 * the member's name and own post appear.
 */
package uk.co.valroro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.helpers.navmenu.UiSectionProfile;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Members;

/** The member's own profile, opened from the drawer's header as the app does. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ProfileFragmentTest {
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
  public void showsOwnProfileWithOwnPosts() throws Exception {
    Members.signIn(server, app, "rider@example.com", "saddle1");
    Members.signUp(server, "groom@example.com", "bridle1");
    // Posts written from the members' other devices (POST /api/v1/posts).
    assertEquals(200, Members.sendAs(server, "rider@example.com", "saddle1", "POST", "/api/v1/posts",
        "{\"content\":\"Clear round at the county show\",\"wall\":\"fans\"}"));
    assertEquals(200, Members.sendAs(server, "groom@example.com", "bridle1", "POST", "/api/v1/posts",
        "{\"content\":\"Mucking out\",\"wall\":\"fans\"}"));

    Activity profile = Members.open(app, new UiSectionProfile());

    // The name shown is expected to be the email's part before the @.
    AppDriver.waitFor(() -> AppDriver.visibleTexts(profile).contains("rider")
        && AppDriver.visibleTexts(profile).contains("Clear round at the county show"), 10000);
    // Both posts went to the same wall, so this checks that the profile filters by author. It runs
    // once after the wait, against the texts shown at that moment.
    assertFalse(AppDriver.visibleTexts(profile).contains("Mucking out"));
  }
}
