/*
 * Opens the premium purchases section for a signed-in member and checks the purchase screen
 * against billing. Two tests open PlayStore first, so there are products to show. The buy flow's
 * answer is delivered by calling onActivityResult with request code 1001, and owned asks the
 * server for the member's owned products to see whether the purchase reached it. The third test
 * opens no store, and the list stays empty. The After method clears the billing service set for
 * tests before closing the server.
 */
package uk.co.valroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.helpers.navmenu.UiSectionPurchasesPremium;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Members;
import uk.co.valroro.testing.PlayStore;

/** The purchase screen, as the premium section opens it, and a purchase through billing. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PurchaseActivityTest {
  private ApiServerProcess server;
  private Application app;

  @Before
  public void startServer() throws Exception {
    server = ApiServerProcess.start();
    app = AppDriver.startApplication();
    server.pointAppAt(app);
    // The email and password are repeated in owned, which asks the server as this same member.
    Members.signIn(server, app, "rider@example.com", "saddle1");
  }

  @After
  public void stopServer() throws Exception {
    // Clears the static billing service set for tests, so a later test doesn't start with this
    // test's store.
    IInAppBillingService.Stub.setServiceForTest(null);
    server.close();
  }

  @Test
  public void purchaseGoesThroughBillingToTheServer() throws Exception {
    // This test's own Play Store: it sells the monthly subscription and completes a purchase.
    PlayStore.open(app);

    Activity purchase = Members.open(app, new UiSectionPurchasesPremium());
    assertEquals(PurchaseActivity.class, purchase.getClass());
    // The price showing on screen is taken as the sign that the product list has loaded.
    AppDriver.waitFor(() -> AppDriver.visibleTexts(purchase).contains("£4.99"), 10000);
    assertTrue(AppDriver.visibleTexts(purchase).contains("Monthly"));

    RecyclerView list = (RecyclerView) purchase.findViewById(R.id.subscriptions_list);
    // The first row is the monthly subscription whose price was waited for above.
    list.getChildAt(0).performClick();
    // Google Play answers the buy flow (request code 1001) with the purchase.
    shadowOf(purchase).callOnActivityResult(1001, Activity.RESULT_OK, new Intent()
        .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"monthly_subscription\","
            + "\"packageName\":\"" + app.getPackageName() + "\",\"purchaseToken\":\"token-1\"}"));

    // The purchase counts as sent once the server lists a monthly product, and by then the screen
    // must be finishing.
    AppDriver.waitFor(() -> owned().contains("monthly"), 10000);
    assertTrue(purchase.isFinishing());
  }

  @Test
  public void cancelledPurchaseIsNotSentToTheServer() throws Exception {
    PlayStore.open(app);
    Activity purchase = Members.open(app, new UiSectionPurchasesPremium());
    AppDriver.waitFor(() -> AppDriver.visibleTexts(purchase).contains("£4.99"), 10000);
    ((RecyclerView) purchase.findViewById(R.id.subscriptions_list)).getChildAt(0).performClick();

    // A cancelled result carries no purchase data, so the screen stays open and the server lists
    // nothing new.
    shadowOf(purchase).callOnActivityResult(1001, Activity.RESULT_CANCELED, new Intent());

    assertFalse(purchase.isFinishing());
    assertFalse(owned().contains("monthly"));
  }

  @Test
  public void unpaidBillingOffersNothingAndLeavesTheMemberUnsubscribed() throws Exception {
    Activity purchase = Members.open(app, new UiSectionPurchasesPremium());
    RecyclerView list = (RecyclerView) purchase.findViewById(R.id.subscriptions_list);

    // Without a store the adapter holds no items, and the member owns nothing monthly.
    assertEquals(0, list.getAdapter().getItemCount());
    assertFalse(owned().contains("monthly"));
  }

  /**
   * Returns the raw body of the owned-products response; an IOException becomes an AssertionError,
   * which fails the test with the cause attached.
   */
  private String owned() {
    try {
      return Members.bodyAs(server, "rider@example.com", "saddle1", "GET", "/api/v1/purser/owned_products");
    } catch (java.io.IOException e) {
      throw new AssertionError(e);
    }
  }
}
