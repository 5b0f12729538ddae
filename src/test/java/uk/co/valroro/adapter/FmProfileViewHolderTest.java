package uk.co.valroro.adapter;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.helpers.navmenu.UiSectionUserProfile;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Members;

/** Another member's profile, as the app opens it (UiSectionUserProfile), and its follow action. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class FmProfileViewHolderTest {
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
  public void followsAnotherMember() throws Exception {
    long other = Members.signUp(server, "groom@example.com", "bridle1");
    Members.signIn(server, app, "rider@example.com", "saddle1");
    Activity profile = Members.open(app, new UiSectionUserProfile(other));
    AppDriver.waitFor(() -> AppDriver.visibleTexts(profile).contains("FOLLOW"), 10000);

    profile.findViewById(R.id.follow_button).performClick();

    AppDriver.waitFor(() -> AppDriver.visibleTexts(profile).contains("FOLLOWING"), 10000);
  }
}
