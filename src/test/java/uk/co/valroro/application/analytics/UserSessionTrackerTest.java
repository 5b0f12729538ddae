/*
 * Tests that drive WelcomeActivity through pause and resume and count AppsFlyer events by reading
 * the SDK's debug log from Robolectric's ShadowLog. startServer turns on setDebugLog; without it,
 * count would find no lines. One test waits for a session end while the app stays paused, then
 * resumes it. The other returns at once and checks that no close is logged.
 */
package uk.co.valroro.application.analytics;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.appsflyer.AppsFlyerLib;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLog;

import uk.co.valroro.activity.WelcomeActivity;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;

/**
 * The session opens when the app comes to the front and ends once it has stayed in the background;
 * its events reach AppsFlyer's SDK.
 */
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
    AppsFlyerLib.getInstance().setDebugLog(true);
  }

  @After
  public void stopServer() throws Exception {
    server.close();
  }

  /**
   * How often AppsFlyer's SDK took the event; its debug log names each event that it sends, on a
   * thread of its own.
   */
  private static int count(String event) {
    // A log line counts only if its tag starts with "AppsFlyer" and its message ends with
    // "sendTrackingWithEvent: " followed by the event name.
    return (int) ShadowLog.getLogs().stream().filter(log -> log.tag.startsWith("AppsFlyer")
        && log.msg.endsWith("sendTrackingWithEvent: " + event)).count();
  }

  /**
   * Waits on the wall clock. The timeout of millis + 5000 leaves margin: idle(3000) returns after
   * about 3 s and fails only past 8000 ms.
   */
  private static void idle(long millis) {
    long end = System.currentTimeMillis() + millis;
    AppDriver.waitFor(() -> System.currentTimeMillis() > end, millis + 5000);
  }

  @Test
  public void sessionEndsWhenTheAppStaysInTheBackground() throws Exception {
    ActivityController<? extends Activity> welcome = AppDriver.launch(new Intent(Intent.ACTION_MAIN)
        .setClassName(app, WelcomeActivity.class.getName()));
    // Exactly one open is logged on first launch, before anything is paused.
    AppDriver.waitFor(() -> count("app_opened") == 1, 10000);

    welcome.pause();
    // Allows 20000 ms because the session end comes only after the app has stayed in the
    // background. app_closed is checked once it has arrived.
    AppDriver.waitFor(() -> count("app_session_end") == 1, 20000);
    assertEquals(1, count("app_closed"));

    welcome.resume();
    // Resuming after the session ended logs a second app_opened.
    AppDriver.waitFor(() -> count("app_opened") == 2, 10000);
  }

  @Test
  public void quickReturnKeepsTheSession() throws Exception {
    ActivityController<? extends Activity> welcome = AppDriver.launch(new Intent(Intent.ACTION_MAIN)
        .setClassName(app, WelcomeActivity.class.getName()));
    welcome.pause();
    welcome.resume();
    // The 3 s idle gives any delayed event time to reach the log before the counts are read.
    idle(3000);

    assertEquals(1, count("app_opened"));
    assertEquals(0, count("app_closed"));
  }
}
