/*
 * Checks what happens when a new member who already owns a monthly Play subscription starts the
 * app. PlayStore reports that purchase under a token before launch. The test then confirms that
 * the start lands on WelcomeActivity with the fragment tagged WelcomeSubscribeFragment. It polls
 * the server until the purchase shows as owned, then expects LoggedInMainActivity as the next
 * started activity.
 */
package uk.co.valroro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.android.vending.billing.IInAppBillingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.activity.LoggedInMainActivity;
import uk.co.valroro.activity.WelcomeActivity;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Members;
import uk.co.valroro.testing.PlayStore;

/**
 * The first welcome subscribe page, which the start shows a new member: when billing connects it
 * sends the member's Google Play purchases to the server and, if any, lets the member in.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class WelcomeSubscribeFragmentTest {
  private ApiServerProcess server;
  private Application app;

  @Before
  public void startServer() throws Exception {
    server = ApiServerProcess.start();
    app = AppDriver.startApplication();
    server.pointAppAt(app);
    // The same credentials are used again by owned() to read the member's products from the
    // server.
    Members.signInNew(server, app, "rider@example.com", "saddle1");
  }

  @After
  public void stopServer() throws Exception {
    // Clears the billing service that openOwningMonthly installed, so no later test inherits the
    // owned purchase.
    IInAppBillingService.Stub.setServiceForTest(null);
    server.close();
  }

  @Test
  public void aPlayPurchaseIsSentToTheServerAndLetsTheMemberIn() throws Exception {
    PlayStore.openOwningMonthly(app, "token-1");
    Intent welcomeIntent = Members.start(app);
    assertEquals(WelcomeActivity.class.getName(), welcomeIntent.getComponent().getClassName());
    WelcomeActivity welcome = (WelcomeActivity) AppDriver.launch(welcomeIntent).get();
    // The subscribe fragment must already be added by the time the launch returns.
    assertNotNull(welcome.getSupportFragmentManager().findFragmentByTag("WelcomeSubscribeFragment"));

    // The server lists monthly only once the fragment has sent the Play purchase.
    AppDriver.waitFor(() -> owned().contains("monthly"), 10000);
    Intent next = AppDriver.nextStartedActivity(app, 10000);
    assertEquals(LoggedInMainActivity.class.getName(), next.getComponent().getClassName());
  }

  /**
   * Turns the checked IOException into an AssertionError so the waitFor lambda can call it.
   */
  private String owned() {
    try {
      return Members.bodyAs(server, "rider@example.com", "saddle1", "GET", "/api/v1/purser/owned_products");
    } catch (java.io.IOException e) {
      throw new AssertionError(e);
    }
  }
}
