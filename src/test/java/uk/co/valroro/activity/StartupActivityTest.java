package uk.co.valroro.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;


import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.api.response.LoginResponse;
import uk.co.valroro.model.UserState;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;

/** The start: the splash leads a new user to the welcome screen and a member to the main screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class StartupActivityTest {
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
  public void newUserGoesToWelcome() throws Exception {
    AppDriver.launch(new Intent(Intent.ACTION_MAIN).setClassName(app, StartupActivity.class.getName()));
    Intent next = AppDriver.nextStartedActivity(app, 20000);
    assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void storedSessionGoesToMainScreen() throws Exception {
    server.request("POST", "/api/v1/accounts", "{\"email\":\"rider@example.com\",\"password\":\"saddle1\"}");
    String login = server.request("POST", "/api/v1/sessions", "{\"email\":\"rider@example.com\",\"password\":\"saddle1\"}");
    LoginResponse response = new Gson().newBuilder()
        .setFieldNamingPolicy(com.google.gson.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create().fromJson(login, LoginResponse.class);
    response.getUser().save(app);
    response.getAuthenticationToken().save(app);
    // A returning member who once chose to continue without subscribing skips the onboarding.
    UserState.setContiueAsFreeChosen();

    AppDriver.launch(new Intent(Intent.ACTION_MAIN).setClassName(app, StartupActivity.class.getName()));
    Intent next = AppDriver.nextStartedActivity(app, 20000);
    assertEquals(LoggedInMainActivity.class.getName(), next.getComponent().getClassName());
  }
}
