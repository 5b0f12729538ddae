/*
 * Checks that a section opened while the server is down shows the no-network retry screen, and
 * that the retry button loads the section again. Setup starts a server and the app, then signs a
 * confirmed member into the app; the test opens the main screen while the server is still up, then
 * closes the server. A fragment lifecycle callback counts how many wall fragments the hashtag wall
 * activity creates. This lets the test tell whether the retry reloaded the section, even though
 * the retry screen comes back at the end.
 */
package uk.co.valroro.ui.common.uisections;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.activity.LoggedInMainActivity;
import uk.co.valroro.fragment.WallFragment;
import uk.co.valroro.helpers.navmenu.UiSectionHashTag;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Member;
import uk.co.valroro.testing.SignedInMember;
import uk.co.valroro.ui.hashtag.HashtagWallActivity;

/** Without a network a section shows the retry screen, and retry loads the section again. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class NoNetworkRetryFragmentTest {
  private ApiServerProcess server;
  private Application app;

  @Before
  public void signIn() throws Exception {
    server = ApiServerProcess.start();
    app = AppDriver.startApplication();
    server.pointAppAt(app);
    // The session is stored before any screen starts, so the start in the test lands on the main
    // screen.
    Member.signUp(server, "rider@example.com").signInApp(app);
  }

  @After
  public void stopServer() throws Exception {
    server.close();
  }

  @Test
  public void withoutANetworkTheRetryScreenShowsAndRetryReloadsTheSection() throws Exception {
    LoggedInMainActivity main = SignedInMember.startMainScreen(app);
    // From here, each request the app makes to the server fails.
    server.close(); // the network goes

    main.openSection(new UiSectionHashTag("horses"));
    Intent opened = AppDriver.nextStartedActivity(app, 5000);
    HashtagWallActivity wall = (HashtagWallActivity) AppDriver.launch(opened).get();
    AtomicInteger wallsLoaded = new AtomicInteger();
    // The callback is registered after the activity has launched, so wall fragments made during
    // launch are not counted. The count therefore covers only what the retry creates. Passing
    // false keeps it to this activity's own fragment manager.
    wall.getSupportFragmentManager().registerFragmentLifecycleCallbacks(
        new FragmentManager.FragmentLifecycleCallbacks() {
          @Override
          public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
            if (f instanceof WallFragment) {
              wallsLoaded.incrementAndGet();
            }
          }
        }, false);
    AppDriver.waitFor(() -> shown(wall) instanceof NoNetworkRetryFragment, 10000);

    wall.findViewById(R.id.noConnectionRetry).performClick();
    // Waiting for exactly one creation shows that the retry click made a new wall fragment.
    AppDriver.waitFor(() -> wallsLoaded.get() == 1, 5000);
    // Still without a network, the reloaded section falls back to the retry screen.
    AppDriver.waitFor(() -> shown(wall) instanceof NoNetworkRetryFragment, 10000);
    // Still exactly one after the retry screen shows again: the failed reload did not create a
    // second wall fragment.
    assertEquals(1, wallsLoaded.get());
  }

  /**
   * Answers the fragment in the activity's container, which is the retry fragment or the wall
   * fragment.
   */
  private static Fragment shown(HashtagWallActivity activity) {
    return activity.getSupportFragmentManager().findFragmentById(R.id.container);
  }
}
