/*
 * Drives the splash screen under Robolectric against an API server process and checks which screen
 * it starts next for three kinds of user. Each test starts a new server and application and points
 * the app at that server. It sets up the user state, launches the splash, and then reads the next
 * started activity within a 20-second wait. The server is closed after every test, so no test sees
 * another's accounts.
 */
package uk.co.valroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;



import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Member;
import uk.co.valroro.testing.Members;

/**
 * The start: the splash leads a new user to the welcome screen, a member to the main screen and a
 * member yet to choose whether to subscribe to the onboarding.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class StartupActivityTest {
  private ApiServerProcess server;
  private Application app;

  @Before
  public void startServer() throws Exception {
    server = ApiServerProcess.start();
    // The application has to exist before the server can be pointed at it, so that the app's
    // requests go to this test's server.
    app = AppDriver.startApplication();
    server.pointAppAt(app);
  }

  @After
  public void stopServer() throws Exception {
    server.close();
  }

  @Test
  public void newUserGoesToWelcome() throws Exception {
    // No member is signed in here, so the splash sees a new user.
    AppDriver.launch(new Intent(Intent.ACTION_MAIN).setClassName(app, StartupActivity.class.getName()));
    // Polls for up to 20000 ms because the splash may take a while before it starts the next
    // screen.
    Intent next = AppDriver.nextStartedActivity(app, 20000);
    assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void storedSessionGoesToMainScreen() throws Exception {
    // A returning member who once chose to continue without subscribing skips the onboarding.
    Member.signUp(server, "rider@example.com").signInApp(app);

    AppDriver.launch(new Intent(Intent.ACTION_MAIN).setClassName(app, StartupActivity.class.getName()));
    Intent next = AppDriver.nextStartedActivity(app, 20000);
    assertEquals(LoggedInMainActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void signedInMemberYetToChooseGoesToOnboardingAndTheSplashEnds() throws Exception {
    // Members.signInNew gives a signed-in member in a different state from the
    // Member.signUp(...).signInApp of the previous test, and that member is led to the welcome
    // screen instead of the main one.
    Members.signInNew(server, app, "rider@example.com", "saddle1");

    // Keeps the splash activity itself so the test can check afterwards that it finished after
    // handing over.
    Activity splash = AppDriver.launch(new Intent(Intent.ACTION_MAIN)
        .setClassName(app, StartupActivity.class.getName())).get();
    Intent next = AppDriver.nextStartedActivity(app, 20000);
    assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
    // isFinishing is true once the activity has called finish(), so the splash does not stay
    // behind the next screen.
    assertTrue(splash.isFinishing());
  }
}
