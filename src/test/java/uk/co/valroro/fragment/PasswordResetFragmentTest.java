/*
 * Tests the password reset screen against a local API server. Setup creates an account through the
 * API, opens the welcome screen's form, switches it to sign-in and taps the forgotten-password
 * link, then keeps the reset fragment's view. ask fills the email field and taps the reset button.
 * The tests judge the result by the message, the email field's error and the loader's visibility.
 */
package uk.co.valroro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.activity.WelcomeActivityTest;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;

/** Password reset, opened from the sign-in form's "forgotten password" link. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PasswordResetFragmentTest {
  private ApiServerProcess server;
  private Application app;
  private FragmentActivity activity;
  private View reset;

  @Before
  public void openReset() throws Exception {
    server = ApiServerProcess.start();
    app = AppDriver.startApplication();
    server.pointAppAt(app);
    server.request("POST", "/api/v1/accounts", "{\"email\":\"rider@example.com\",\"password\":\"saddle123\"}");
    activity = WelcomeActivityTest.openSignUpForm(app);
    View form = WelcomeActivityTest.shown(activity).getView();
    form.findViewById(R.id.sign_up_p_log_in_button).performClick();
    form.findViewById(R.id.password_sub_text).performClick();
    reset = WelcomeActivityTest.waitForFragment(activity, PasswordResetFragment.class).getView();
  }

  @After
  public void stopServer() throws Exception {
    server.close();
  }

  private void ask(String email) {
    ((TextView) reset.findViewById(R.id.email)).setText(email);
    reset.findViewById(R.id.btn_reset_password).performClick();
  }

  @Test
  public void resetIsSentForAMembersEmail() {
    ask("rider@example.com");

    TextView message = reset.findViewById(R.id.message);
    AppDriver.waitFor(() -> message.isShown(), 20000);
    assertEquals(app.getString(R.string.reset_successful), message.getText().toString());
  }

  @Test
  public void malformedOrUnknownEmailKeepsTheForm() {
    ask("rider.example.com");
    TextView email = reset.findViewById(R.id.email);
    // Validation fails before any request is made: the error sits on the email field and the
    // loader never shows.
    assertEquals(app.getString(R.string.error_message_validate_email), email.getError().toString());
    assertEquals(View.GONE, reset.findViewById(R.id.loader).getVisibility());

    ask("nobody@example.com");
    View loader = reset.findViewById(R.id.loader);
    // A well-formed email passes validation, so the loader is visible at once while the request
    // runs. Once it hides, the form must still be shown.
    assertEquals(View.VISIBLE, loader.getVisibility());
    AppDriver.waitFor(() -> loader.getVisibility() == View.GONE, 20000);
    assertTrue(email.isShown());
  }

  @Test
  public void backReturnsToTheSignInForm() {
    activity.onBackPressed();

    View form = WelcomeActivityTest.waitForFragment(activity, RegisterUserFragment.class).getView();
    // The form's main button carries the log-in label, showing the form came back in sign-in mode
    // rather than sign-up.
    assertEquals(app.getString(R.string.sign_up_p_log_in),
        ((TextView) form.findViewById(R.id.sign_up_p_sign_up_button)).getText().toString());
  }
}
