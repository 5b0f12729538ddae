/*
 * Signs a member in with no agreed legal versions, starts the app and checks that the main screen
 * makes them accept two documents in turn. Both documents are shown by TermsPolicyFragment, so the
 * test tells them apart by fragment instance: it clicks the bottom button on the first one, waits
 * for a second instance, then clicks again. It then signs in over the API a second time and reads
 * the user's agreed_legal versions, which shows both acceptances reached the server.
 */
package uk.co.valroro.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.activity.LoggedInMainActivity;
import uk.co.valroro.activity.StartupActivity;
import uk.co.valroro.activity.WelcomeActivityTest;
import uk.co.valroro.api.response.LoginResponse;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.UserState;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;

/** A member who has not accepted the current terms and privacy policy is asked to at the start. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class TermsPolicyFragmentTest {
  /**
   * The same body both creates the account and opens each session, so the later sign-in sees the
   * same user.
   */
  private static final String CREDENTIALS = "{\"email\":\"rider@example.com\",\"password\":\"saddle123\"}";
  private ApiServerProcess server;
  private Application app;

  /**
   * Each test gets its own server and application, and the app is pointed at that server before
   * anything is launched.
   */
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
  public void memberAcceptsTermsThenPolicy() throws Exception {
    // An account made before the documents existed: it has agreed to no version.
    server.request("POST", "/api/v1/accounts", CREDENTIALS);
    // The server's JSON uses snake_case keys, such as terms_conditions_version, so this policy
    // maps them onto the camelCase fields of LoginResponse.
    Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    LoginResponse login = gson.fromJson(server.request("POST", "/api/v1/sessions", CREDENTIALS), LoginResponse.class);
    login.getUser().save(app);
    login.getAuthenticationToken().save(app);
    // This is set before the launch, so the state is already in place when StartupActivity runs.
    UserState.setContiueAsFreeChosen();

    AppDriver.launch(new Intent(Intent.ACTION_MAIN).setClassName(app, StartupActivity.class.getName()));
    // StartupActivity starts the next screen itself; this waits up to 20000 ms for that intent,
    // launches it and checks that it is the logged-in main screen.
    FragmentActivity main = (FragmentActivity) AppDriver.launch(AppDriver.nextStartedActivity(app, 20000)).get();
    assertEquals(LoggedInMainActivity.class, main.getClass());

    TermsPolicyFragment terms = WelcomeActivityTest.waitForFragment(main, TermsPolicyFragment.class);
    terms.getView().findViewById(R.id.webviewBotomButton).performClick();
    // The policy page uses the same fragment class, so the check is for a different instance. The
    // view must also exist before its button can be found.
    AppDriver.waitFor(() -> WelcomeActivityTest.shown(main) != terms
        && WelcomeActivityTest.shown(main) instanceof TermsPolicyFragment
        && WelcomeActivityTest.shown(main).getView() != null, 20000);
    TermsPolicyFragment policy = (TermsPolicyFragment) WelcomeActivityTest.shown(main);
    policy.getView().findViewById(R.id.webviewBotomButton).performClick();
    // Once neither document is shown, both acceptances have been sent.
    AppDriver.waitFor(() -> !(WelcomeActivityTest.shown(main) instanceof TermsPolicyFragment), 20000);

    // A fresh sign-in returns the user as the server now stores it. Version 1 for both fields
    // means each click recorded its document.
    JsonObject agreed = new JsonParser().parse(server.request("POST", "/api/v1/sessions", CREDENTIALS))
        .getAsJsonObject().getAsJsonObject("user").getAsJsonObject("agreed_legal");
    assertEquals(1, agreed.get("terms_conditions_version").getAsInt());
    assertEquals(1, agreed.get("privacy_policy_version").getAsInt());
  }
}
