package uk.co.valroro.dialog;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import uk.co.valroro.activity.WelcomeActivity;
import uk.co.valroro.api.response.LoginResponse;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Member;

/** A member asked to confirm the email address has the confirmation mail sent again. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class EmailConfirmationDialogTest {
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
  public void resendSendsTheMailAgain() throws Exception {
    LoginResponse login = Member.signUp(server, "rider@example.com").login;
    login.getUser().save(app);
    login.getAuthenticationToken().save(app);
    FragmentActivity activity = (FragmentActivity) AppDriver.launch(new Intent(Intent.ACTION_MAIN)
        .setClassName(app, WelcomeActivity.class.getName())).get();

    EmailConfirmationDialog.show(activity, "rider@example.com");
    AppDriver.waitFor(() -> ShadowAlertDialog.getLatestDialog() != null, 20000);
    ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 20000);
    assertEquals("Confirmation email sent", ShadowToast.getTextOfLatestToast());
  }
}
