package uk.co.valroro.application.analytics;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.taplytics.sdk.Taplytics;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.activity.WelcomeActivity;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;

/** The session opens when the app comes to the front and ends once it has stayed in the background. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class UserSessionTrackerTest {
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

  private static int count(String event, int from) {
    List<String> events = Taplytics.loggedEvents();
    return Collections.frequency(events.subList(from, events.size()), event);
  }

  private static void idle(long millis) {
    long end = System.currentTimeMillis() + millis;
    AppDriver.waitFor(() -> System.currentTimeMillis() > end, millis + 5000);
  }

  @Test
  public void sessionEndsWhenTheAppStaysInTheBackground() throws Exception {
    int from = Taplytics.loggedEvents().size();
    ActivityController<? extends Activity> welcome = AppDriver.launch(new Intent(Intent.ACTION_MAIN)
        .setClassName(app, WelcomeActivity.class.getName()));
    assertEquals(1, count("app_opened", from));

    welcome.pause();
    AppDriver.waitFor(() -> count("app_session_end", from) == 1, 20000);
    assertEquals(1, count("app_closed", from));

    welcome.resume();
    assertEquals(2, count("app_opened", from));
  }

  @Test
  public void quickReturnKeepsTheSession() throws Exception {
    int from = Taplytics.loggedEvents().size();
    ActivityController<? extends Activity> welcome = AppDriver.launch(new Intent(Intent.ACTION_MAIN)
        .setClassName(app, WelcomeActivity.class.getName()));
    welcome.pause();
    welcome.resume();
    idle(3000);

    assertEquals(1, count("app_opened", from));
    assertEquals(0, count("app_closed", from));
  }
}
