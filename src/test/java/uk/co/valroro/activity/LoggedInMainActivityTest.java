/*
 * Drives LoggedInMainActivity for a member who is signed in during setup. The tests check which
 * fragment fills R.id.container, how the toolbar background follows the section, how back moves
 * between sections and then out, and how notification counts behave across pause and resume. The
 * shown helper reads the container's fragment on each call, so the waitFor conditions see fragment
 * changes as they happen. Each test starts its own main screen from that signed-in state.
 */
package uk.co.valroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.fragment.ImmersiveWallFragment;
import uk.co.valroro.fragment.WallFragment;
import uk.co.valroro.helpers.navmenu.UiSection;
import uk.co.valroro.helpers.navmenu.UiSectionWall;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.NotificationCountData;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Member;
import uk.co.valroro.testing.SignedInMember;

/** The main screen after sign-in: the landing section, the action bar and back. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class LoggedInMainActivityTest {
  private ApiServerProcess server;
  private Application app;

  @Before
  public void startServer() throws Exception {
    server = ApiServerProcess.start();
    app = AppDriver.startApplication();
    server.pointAppAt(app);
    // Signing in here, after pointAppAt, means each test begins already signed in against its own
    // server.
    Member.signUp(server, "rider@example.com").signInApp(app);
  }

  @After
  public void stopServer() throws Exception {
    server.close();
  }

  /**
   * Returns the fragment now in the container, or null before any fragment has been added.
   */
  private static Fragment shown(LoggedInMainActivity main) {
    return main.getSupportFragmentManager().findFragmentById(R.id.container);
  }

  @Test
  public void opensOnTheConfiguredLandingSection() throws Exception {
    LoggedInMainActivity main = SignedInMember.startMainScreen(app);
    AppDriver.waitFor(() -> shown(main) instanceof WallFragment, 5000);
    // The wall section arrives as a parcelable argument under WallFragment's ARG_WALL key, and
    // "main" is its JSON key name.
    UiSectionWall wall = shown(main).getArguments().getParcelable(WallFragment.Companion.getARG_WALL());
    assertEquals("main", wall.getJsonKeyName());
  }

  @Test
  public void actionBarFollowsTheSectionAndBackReturnsThenLeaves() throws Exception {
    LoggedInMainActivity main = SignedInMember.startMainScreen(app);
    AppDriver.waitFor(() -> shown(main) instanceof WallFragment, 5000);
    View toolbarBackground = main.findViewById(R.id.toolbar_background);
    assertEquals(View.VISIBLE, toolbarBackground.getVisibility());

    // Opening the immersive wall section replaces the landing wall in the container.
    main.openSection(main.uiSectionManager.getUiSection(UiSection.UiSectionType.immersiveWall));
    AppDriver.waitFor(() -> shown(main) instanceof ImmersiveWallFragment, 5000);
    // The gallery's immersive bar hides the toolbar's background.
    assertEquals(View.GONE, toolbarBackground.getVisibility());

    // The first back returns to the wall and brings the toolbar background back; the second back
    // finishes the activity.
    main.onBackPressed();
    AppDriver.waitFor(() -> shown(main) instanceof WallFragment, 5000);
    assertEquals(View.VISIBLE, toolbarBackground.getVisibility());
    assertFalse(main.isFinishing());

    main.onBackPressed();
    assertTrue(main.isFinishing());
  }

  @Test
  public void notificationCountsAreKeptInTheBackgroundAndFetchedAgainOnReturn() throws Exception {
    // The controller is kept so the test can pause and resume this same activity.
    ActivityController<? extends Activity> controller = SignedInMember.startMainScreenController(app);
    LoggedInMainActivity main = (LoggedInMainActivity) controller.get();
    List<NotificationCountData> seen = new ArrayList<>();
    // Every emitted value is recorded, nulls included, so the order of the emissions can be
    // checked afterwards.
    main.notificationCountStore.observe().subscribe(seen::add);
    AppDriver.waitFor(() -> !seen.isEmpty() && seen.get(seen.size() - 1) != null, 10000);

    controller.pause();
    // The test waits for the application's isFromBackground flag, not only for the pause, before
    // it reads what was kept.
    AppDriver.waitFor(() -> ((DiscipleApplication) app).isFromBackground, 10000);
    // kept is the index of the first value emitted after resume. For example, with 3 values seen,
    // seen[3] must be null and a non-null value must follow it, which is why the size must exceed
    // kept + 1.
    int kept = seen.size();
    assertTrue(seen.get(kept - 1) != null);

    controller.resume();
    // On return the counts are dropped, and the main screen asks the server for fresh ones.
    AppDriver.waitFor(() -> seen.size() > kept + 1 && seen.get(seen.size() - 1) != null, 10000);
    assertEquals(null, seen.get(kept));
  }
}
