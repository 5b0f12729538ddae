package uk.co.valroro.testing;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import uk.co.valroro.api.response.LoginResponse;
import uk.co.valroro.model.User;
import uk.co.valroro.model.UserState;

/** Members as the server knows them: sign-up and a session stored in the app as sign-in leaves it. */
public final class Members {
  private static final Gson GSON = new GsonBuilder()
      .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

  private Members() {
  }

  /**
   * Signs a new member up on the server, confirms the address through the link of the server's
   * confirmation mail, and answers their user id.
   */
  public static long signUp(ApiServerProcess server, String email, String password) throws IOException {
    String body = server.request("POST", "/api/v1/accounts",
        "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}");
    statusAs(server, email, password, "POST", "/api/v1/account/confirmations/resend");
    Member.followConfirmationLink(server, email);
    return GSON.fromJson(body, LoginResponse.class).getUser().getId();
  }

  /** Signs up and stores the session in the app, as a finished sign-in does; answers the user. */
  public static User signIn(ApiServerProcess server, Context app, String email, String password)
      throws IOException {
    User user = signInNew(server, app, email, password);
    UserState.setContiueAsFreeChosen();
    return user;
  }

  /** As signIn, for a member who has not yet chosen to continue without subscribing. */
  public static User signInNew(ApiServerProcess server, Context app, String email, String password)
      throws IOException {
    signUp(server, email, password);
    String login = server.request("POST", "/api/v1/sessions",
        "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}");
    LoginResponse response = GSON.fromJson(login, LoginResponse.class);
    response.getUser().save(app);
    response.getAuthenticationToken().save(app);
    return response.getUser();
  }

  /**
   * Starts the app through its launcher activity, which fetches and stores the configuration, and
   * answers the intent of the screen that it opens next.
   */
  public static android.content.Intent start(android.app.Application app) throws Exception {
    AppDriver.launch(new android.content.Intent(android.content.Intent.ACTION_MAIN)
        .setClassName(app, uk.co.valroro.activity.StartupActivity.class.getName()));
    return AppDriver.nextStartedActivity(app, 60000);
  }

  /**
   * Starts the app as a signed-in member would, then opens the section as the app's navigation
   * does (UiSection.launch from the screen that the start lands on); answers the opened activity.
   */
  public static android.app.Activity open(android.app.Application app,
      uk.co.valroro.helpers.navmenu.UiSection section) throws Exception {
    android.app.Activity startup = AppDriver.launch(new android.content.Intent(
        android.content.Intent.ACTION_MAIN)
        .setClassName(app, uk.co.valroro.activity.StartupActivity.class.getName())).get();
    AppDriver.nextStartedActivity(app, 60000);
    section.launch(startup);
    return AppDriver.launch(AppDriver.nextStartedActivity(app, 30000)).get();
  }

  /**
   * A request to the server as the member with this email and password would make it from their
   * own device (a session of their own); answers the HTTP status.
   */
  public static int statusAs(ApiServerProcess server, String email, String password, String method,
      String path) throws IOException {
    return connectAs(server, email, password, method, path).getResponseCode();
  }

  /** As statusAs, and answers the body of a successful reply. */
  public static String bodyAs(ApiServerProcess server, String email, String password, String method,
      String path) throws IOException {
    try (java.util.Scanner s = new java.util.Scanner(
        connectAs(server, email, password, method, path).getInputStream(), "UTF-8").useDelimiter("\\A")) {
      return s.hasNext() ? s.next() : "";
    }
  }

  /** As statusAs, with a JSON body. */
  public static int sendAs(ApiServerProcess server, String email, String password, String method,
      String path, String json) throws IOException {
    java.net.HttpURLConnection c = connectAs(server, email, password, method, path);
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    try (java.io.OutputStream out = c.getOutputStream()) {
      out.write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
    return c.getResponseCode();
  }

  private static java.net.HttpURLConnection connectAs(ApiServerProcess server, String email,
      String password, String method, String path) throws IOException {
    LoginResponse login = GSON.fromJson(server.request("POST", "/api/v1/sessions",
        "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}"), LoginResponse.class);
    java.net.HttpURLConnection c = (java.net.HttpURLConnection)
        new java.net.URL(server.baseUrl() + path).openConnection();
    c.setRequestMethod(method);
    c.setRequestProperty("X-Secret-Id", login.getAuthenticationToken().getSecretId());
    c.setRequestProperty("X-Secret", login.getAuthenticationToken().getSecret());
    return c;
  }
}
