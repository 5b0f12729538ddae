/*
 * Drives the welcome paywall that a newly signed-in member is sent to. The fields hold a fresh
 * server and application per test, and the member is signed in before every test. The first test
 * opens billing through PlayStore, waits for the priced products, picks the first one and feeds
 * the activity a successful purchase result. It then polls the server's owned products and the
 * started-activity queue until the member reaches LoggedInMainActivity. The second test skips
 * PlayStore.open and expects an empty product list.
 */
package uk.co.valroro.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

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
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Members;
import uk.co.valroro.testing.PlayStore;

/** The welcome subscribe pages that the start shows a new member, and subscribing from them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class WelcomeSubscribeFragment2Test {
  private ApiServerProcess server;
  private Application app;

  @Before
  public void startServer() throws Exception {
    server = ApiServerProcess.start();
    app = AppDriver.startApplication();
    server.pointAppAt(app);
    // Every test here starts as this same new member, and owned() signs in with these credentials.
    Members.signInNew(server, app, "rider@example.com", "saddle1");
  }

  @After
  public void stopServer() throws Exception {
    // Clears the billing service that PlayStore installed, so a later test does not see it.
    IInAppBillingService.Stub.setServiceForTest(null);
    server.close();
  }

  @Test
  public void subscribingFromThePaywallReachesTheServerAndTheMainScreen() throws Exception {
    PlayStore.open(app);
    Intent welcomeIntent = Members.start(app);
    // Members.start gives the intent the start would fire; for a new member it must target
    // WelcomeActivity.
    assertEquals(WelcomeActivity.class.getName(), welcomeIntent.getComponent().getClassName());
    Activity welcome = AppDriver.launch(welcomeIntent).get();

    welcome.findViewById(R.id.continueButton).performClick();
    // The price only appears once the products have loaded from billing, so rows exist before the
    // first one is clicked.
    AppDriver.waitFor(() -> AppDriver.visibleTexts(welcome).contains("£4.99"), 10000);
    RecyclerView list = (RecyclerView) welcome.findViewById(R.id.subscriptions_list);
    list.getChildAt(0).performClick();
    // The result carries purchase data whose packageName matches this app and whose product is
    // monthly_subscription, delivered as an OK result under request code 1001.
    shadowOf(welcome).callOnActivityResult(1001, Activity.RESULT_OK, new Intent()
        .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"monthly_subscription\","
            + "\"packageName\":\"" + app.getPackageName() + "\",\"purchaseToken\":\"token-2\"}"));

    // The purchase has been sent to the server once the member's owned products list monthly.
    AppDriver.waitFor(() -> owned().contains("monthly"), 10000);
    // Then the member goes on to the main screen (Google Play's buy screen was started before).
    AppDriver.waitFor(() -> {
      // Each call takes the next queued started intent, so repeated polls drain earlier starts
      // until the main screen's intent comes up.
      Intent next = shadowOf(app).getNextStartedActivity();
      return next != null && next.getComponent() != null
          && LoggedInMainActivity.class.getName().equals(next.getComponent().getClassName());
    }, 10000);
  }

  @Test
  public void unpaidBillingShowsNoProductsOnThePaywall() throws Exception {
    // No PlayStore.open here, so this test installs no billing service.
    Activity welcome = AppDriver.launch(Members.start(app)).get();

    welcome.findViewById(R.id.continueButton).performClick();
    // The wait is only for the list to exist; the paywall is expected to build it even with
    // nothing to show.
    AppDriver.waitFor(() -> welcome.findViewById(R.id.subscriptions_list) != null, 10000);

    RecyclerView list = (RecyclerView) welcome.findViewById(R.id.subscriptions_list);
    assertEquals(0, list.getAdapter().getItemCount());
  }

  /**
   * Wraps the checked IOException in an AssertionError, so the lambdas passed to waitFor can call
   * it directly.
   */
  private String owned() {
    try {
      return Members.bodyAs(server, "rider@example.com", "saddle1", "GET", "/api/v1/purser/owned_products");
    } catch (java.io.IOException e) {
      throw new AssertionError(e);
    }
  }
}
