/*
 * Drives the welcome screen's email form and its Google and Facebook buttons against a local API
 * server. Setup starts the server, points the app at it and opens the sign-up form, keeping the
 * RegisterUserFragment. Helpers fill and submit the form, switch it to sign-in, and ask the server
 * directly whether an email and password sign in. Outcomes are judged by the next activity the app
 * starts, errors set on fields, toasts or dialogs, and whether AuthenticationToken.load finds a
 * stored session.
 */
package uk.co.valroro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.io.IOException;

import uk.co.valroro.activity.LoggedInMainActivity;
import uk.co.valroro.activity.UpdateUserActivity;
import uk.co.valroro.activity.WelcomeActivity;
import uk.co.valroro.activity.WelcomeActivityTest;
import uk.co.valroro.application.PushRegistrarTest;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.AuthenticationToken;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.SignInProviders;

/** Sign-up and sign-in with email and password on the welcome screen's form. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class RegisterUserFragmentTest {
  private ApiServerProcess server;
  private Application app;
  private FragmentActivity activity;
  private RegisterUserFragment form;

  @Before
  public void openForm() throws Exception {
    server = ApiServerProcess.start();
    app = AppDriver.startApplication();
    server.pointAppAt(app);
    activity = WelcomeActivityTest.openSignUpForm(app);
    form = shown();
  }

  @After
  public void stopServer() throws Exception {
    server.close();
  }

  private RegisterUserFragment shown() {
    // Pending transactions are run first so a fragment just committed is found. Anything other
    // than a RegisterUserFragment in the container gives null.
    activity.getSupportFragmentManager().executePendingTransactions();
    Object f = activity.getSupportFragmentManager().findFragmentById(R.id.container);
    return f instanceof RegisterUserFragment ? (RegisterUserFragment) f : null;
  }

  private EditText field(int id) {
    return (EditText) form.getView().findViewById(id);
  }

  private void submit(String email, String password) {
    field(R.id.reg_email).setText(email);
    field(R.id.reg_password).setText(password);
    // The same button submits in sign-up and sign-in mode; whether switchToSignIn was called
    // decides which.
    form.getView().findViewById(R.id.sign_up_p_sign_up_button).performClick();
  }

  private void switchToSignIn() {
    form.getView().findViewById(R.id.sign_up_p_log_in_button).performClick();
  }

  private boolean serverSignsIn(String email, String password) {
    // Any IOException from the sessions request counts as a failed sign-in. Credentials go into
    // the JSON unescaped, so they must hold no quote or backslash.
    try {
      server.request("POST", "/api/v1/sessions",
          "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}");
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  @Test
  public void signUpCreatesAccountAndStoresSession() throws Exception {
    submit("rider@example.com", "saddle123");

    // A new account goes on to profile setup, not to the main screen.
    Intent next = AppDriver.nextStartedActivity(app, 20000);
    assertEquals(UpdateUserActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(serverSignsIn("rider@example.com", "saddle123"));
    assertNotNull(AuthenticationToken.load(app));
  }

  @Test
  public void formRefusesEmptyOrMalformedFields() {
    // Each check reads the error right after the click, so validation must happen at once, without
    // the server.
    submit("", "saddle123");
    assertEquals(app.getString(R.string.error_message_validate_email), field(R.id.reg_email).getError().toString());

    submit("rider.example.com", "saddle123");
    assertEquals(app.getString(R.string.error_message_validate_email), field(R.id.reg_email).getError().toString());

    submit("rider@example.com", "short");
    assertEquals(app.getString(R.string.error_message_validate_password), field(R.id.reg_password).getError().toString());

    AppDriver.waitFor(() -> true, 1000);
    // The server must refuse this pair, showing that the form created no account with the short
    // password.
    assertTrue(!serverSignsIn("rider@example.com", "short"));
  }

  @Test
  public void signUpWithTakenEmailMarksTheEmail() throws Exception {
    // The account is made through the API rather than the form, so the app's own sign-up is the
    // one that meets the taken email.
    server.request("POST", "/api/v1/accounts", "{\"email\":\"rider@example.com\",\"password\":\"saddle123\"}");
    submit("rider@example.com", "another123");

    AppDriver.waitFor(() -> field(R.id.reg_email).getError() != null, 20000);
    assertEquals(app.getString(R.string.error_message_email_taken), field(R.id.reg_email).getError().toString());
    assertNull(AuthenticationToken.load(app));
  }

  @Test
  public void signInOpensTheApp() throws Exception {
    server.request("POST", "/api/v1/accounts", "{\"email\":\"rider@example.com\",\"password\":\"saddle123\"}");
    switchToSignIn();
    submit("rider@example.com", "saddle123");
    opensTheApp();
  }

  @Test
  public void anonymousAccountNeedsOnlyAPassword() throws Exception {
    field(R.id.reg_password).setText("saddle123");
    // Only the password field is filled; the email field is left as setup found it.
    form.getView().findViewById(R.id.create_anonymous_user).performClick();

    AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 20000);
    // The toast text doubles as the failure message, so a failure shows what was shown; only its
    // prefix is fixed.
    assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Anonymous user registered: Guest "));
  }

  @Test
  public void wrongPasswordIsRefused() throws Exception {
    server.request("POST", "/api/v1/accounts", "{\"email\":\"rider@example.com\",\"password\":\"saddle123\"}");
    switchToSignIn();
    submit("rider@example.com", "wrongpass1");

    AppDriver.waitFor(() -> field(R.id.reg_email).getError() != null, 20000);
    assertEquals(app.getString(R.string.error_message_login), field(R.id.reg_email).getError().toString());
    assertNull(AuthenticationToken.load(app));
  }

  @Test
  public void rightPasswordAfterAWrongOneOpensTheApp() throws Exception {
    server.request("POST", "/api/v1/accounts", "{\"email\":\"rider@example.com\",\"password\":\"saddle123\"}");
    switchToSignIn();
    submit("rider@example.com", "wrongpass1");
    // Waiting for the first error makes sure the first attempt has finished before the second is
    // sent.
    AppDriver.waitFor(() -> field(R.id.reg_email).getError() != null, 20000);

    submit("rider@example.com", "saddle123");
    opensTheApp();
  }

  private void opensTheApp() {
    Intent next = AppDriver.nextStartedActivity(app, 20000);
    String screen = next.getComponent().getClassName();
    // && binds tighter than ||, so the app counts as open on the main screen, or on the welcome
    // screen only when the onboarding flag is true.
    assertTrue(screen, screen.equals(LoggedInMainActivity.class.getName())
        || screen.equals(WelcomeActivity.class.getName()) && next.getBooleanExtra("show_onboarding_key", false));
    assertNotNull(AuthenticationToken.load(app));
  }

  private void opensProfileSetup() {
    Intent next = AppDriver.nextStartedActivity(app, 20000);
    assertEquals(UpdateUserActivity.class.getName(), next.getComponent().getClassName());
    assertNotNull(AuthenticationToken.load(app));
  }

  @Test
  public void googleSignUpCreatesAccount() throws Exception {
    String token = SignInProviders.token("google", "g-1", "rider@example.com", "Rider One");
    form.getView().findViewById(R.id.google_register).performClick();
    SignInProviders.google(app, activity, "g-1", "rider@example.com", token);
    opensProfileSetup();
    // The server now signs the provider's user in.
    server.request("POST", "/api/v2/google_sessions", "{\"id_token\":\"" + token + "\"}");
  }

  @Test
  public void googleSignInOpensTheApp() throws Exception {
    String token = SignInProviders.token("google", "g-1", "rider@example.com", "Rider One");
    // The Google account exists on the server first, so signing in with the same token in the app
    // must find it.
    server.request("POST", "/api/v2/google_accounts", "{\"id_token\":\"" + token + "\"}");
    switchToSignIn();
    form.getView().findViewById(R.id.google_register).performClick();
    SignInProviders.google(app, activity, "g-1", "rider@example.com", token);
    opensTheApp();
  }

  @Test
  @Config(shadows = PushRegistrarTest.PlayServicesPresent.class)
  public void facebookSignInOpensTheApp() throws Exception {
    String token = SignInProviders.token("facebook", "10001", "rider@example.com", "Rider One");
    server.request("POST", "/api/v1/facebook_accounts", "{\"facebook_token\":\"" + token + "\"}");
    switchToSignIn();
    form.getView().findViewById(R.id.facebook_register_button).performClick();
    SignInProviders.facebook(server, app, activity, "10001", token);
    opensTheApp();
  }

  @Test
  @Config(shadows = PushRegistrarTest.PlayServicesPresent.class)
  public void facebookSignUpCreatesAccount() throws Exception {
    String token = SignInProviders.token("facebook", "10001", "rider@example.com", "Rider One");
    form.getView().findViewById(R.id.facebook_register_button).performClick();
    SignInProviders.facebook(server, app, activity, "10001", token);
    opensProfileSetup();
    // As in the Google sign-up test, a failing request here throws and fails the test, confirming
    // that an account exists for this token.
    server.request("POST", "/api/v1/facebook_sessions", "{\"facebook_token\":\"" + token + "\"}");
  }

  @Test
  public void providerTokenThatTheServerRefusesGivesAnError() throws Exception {
    // The token is made for Facebook but handed to the Google flow, so the server must refuse it;
    // the app reports that with a dialog titled something_wrong.
    String notGoogles = SignInProviders.token("facebook", "g-1", "rider@example.com", "Rider One");
    form.getView().findViewById(R.id.google_register).performClick();
    SignInProviders.google(app, activity, "g-1", "rider@example.com", notGoogles);
    AppDriver.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog
        && app.getString(R.string.something_wrong).equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))), 20000);

    form.getView().findViewById(R.id.facebook_register_button).performClick();
    // A token string of no valid form goes to the Facebook flow, and this refusal is reported by a
    // toast instead of a dialog.
    SignInProviders.facebook(server, app, activity, "10001", "forged.token");
    AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 20000);
    assertEquals(app.getString(R.string.error_message_login_server), ShadowToast.getTextOfLatestToast());
    // Neither refused token may leave a stored session.
    assertNull(AuthenticationToken.load(app));
  }
}
