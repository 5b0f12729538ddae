package uk.co.valroro.testing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;

import org.robolectric.android.controller.ActivityController;

import uk.co.valroro.activity.LoggedInMainActivity;
import uk.co.valroro.activity.StartupActivity;
import uk.co.valroro.api.response.LoginResponse;
import uk.co.valroro.model.UserState;

/**
 * A member who signed up (agreeing to the configuration's terms), signed in and keeps the session:
 * starts the app from its launcher and opens the main screen that it leads to.
 */
public final class SignedInMember {
  private SignedInMember() {
  }

  /** Signs the member up and in on the server, and stores the session as sign-in does. */
  public static LoginResponse signIn(ApiServerProcess server, Application app, String email) throws Exception {
    String credentials = "{\"email\":\"" + email + "\",\"password\":\"saddle1\"";
    server.request("POST", "/api/v1/accounts",
        credentials + ",\"terms_conditions_version\":1,\"privacy_policy_version\":1}");
    String login = server.request("POST", "/api/v1/sessions", credentials + "}");
    LoginResponse response = new Gson().newBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create().fromJson(login, LoginResponse.class);
    response.getUser().save(app);
    response.getAuthenticationToken().save(app);
    UserState.setContiueAsFreeChosen();
    return response;
  }

  /** A request to the server in this member's session, as another of the member's devices. */
  public static String request(ApiServerProcess server, LoginResponse session, String method, String path)
      throws java.io.IOException {
    java.net.HttpURLConnection c =
        (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
    c.setRequestMethod(method);
    c.setRequestProperty("X-Secret-Id", session.getAuthenticationToken().getSecretId());
    c.setRequestProperty("X-Secret", session.getAuthenticationToken().getSecret());
    try (java.util.Scanner s = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
      return s.hasNext() ? s.next() : "";
    }
  }

  /** Starts the app from its launcher and opens the main screen that the start leads to. */
  public static LoggedInMainActivity startMainScreen(Application app) throws Exception {
    return (LoggedInMainActivity) startMainScreenController(app).get();
  }

  /** As startMainScreen, with the main screen's controller to pause and resume it. */
  public static ActivityController<? extends Activity> startMainScreenController(Application app)
      throws Exception {
    AppDriver.launch(new Intent(Intent.ACTION_MAIN).setClassName(app, StartupActivity.class.getName()));
    Intent next = AppDriver.nextStartedActivity(app, 20000);
    return AppDriver.launch(next);
  }
}
