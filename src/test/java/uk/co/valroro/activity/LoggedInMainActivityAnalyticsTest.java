package uk.co.valroro.activity;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.api.response.LoginResponse;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Member;

/** The main screen tells Google Analytics which member signed in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class LoggedInMainActivityAnalyticsTest {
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
  public void signInIsSentWithTheMembersId() throws Exception {
    LoginResponse login = Member.signUp(server, "rider@example.com").signInApp(app).login;

    // Robolectric records activity starts rather than running them, so the activity that startup
    // asks for is launched by hand on the next line.
    AppDriver.launch(new Intent(Intent.ACTION_MAIN).setClassName(app, StartupActivity.class.getName()));
    AppDriver.launch(AppDriver.nextStartedActivity(app, 20000));

    // Any single matching hit is enough; other hits and their order don't matter, and an empty
    // list leaves sent false.
    boolean sent = false;
    for (Map<String, String> hit : GoogleAnalytics.getInstance(app).sentHits()) {
      // "&ea" and "&uid" are the keys read from each hit for the event action and the user id.
      sent |= "User Sign In".equals(hit.get("&ea")) && login.getUser().getIdString().equals(hit.get("&uid"));
    }
    // On failure, the message lists every hit that was sent.
    assertTrue(GoogleAnalytics.getInstance(app).sentHits().toString(), sent);
  }
}
