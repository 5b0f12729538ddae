package uk.co.valroro.testing;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

/** A Play Store for a test's own use: it sells the monthly subscription and hands out a buy intent. */
public final class PlayStore extends IInAppBillingService.Stub {
  private final Application app;
  private final ArrayList<String> ownedSubscriptions = new ArrayList<>();

  public PlayStore(Application app) {
    this.app = app;
  }

  /**
   * Puts this Play Store in place of the unpaid billing stand-in for the rest of the test, and
   * lets the app's billing binding connect. Tests undo it with IInAppBillingService.Stub
   * .setServiceForTest(null).
   */
  public static void open(Application app) {
    open(new PlayStore(app));
  }

  /**
   * As open, for a member who bought the monthly subscription on Google Play before (e.g. on
   * another device): the Play Store holds that purchase with this token.
   */
  public static void openOwningMonthly(Application app, String purchaseToken) {
    PlayStore store = new PlayStore(app);
    store.ownedSubscriptions.add("{\"productId\":\"monthly_subscription\",\"packageName\":\""
        + app.getPackageName() + "\",\"purchaseToken\":\"" + purchaseToken + "\"}");
    open(store);
  }

  private static void open(PlayStore store) {
    IInAppBillingService.Stub.setServiceForTest(store);
    org.robolectric.Shadows.shadowOf(store.app).setComponentNameAndServiceForBindService(
        new android.content.ComponentName("com.android.vending", "InAppBillingService"), store);
  }

  @Override
  public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
    Bundle result = new Bundle();
    result.putInt("RESPONSE_CODE", 0);
    ArrayList<String> details = new ArrayList<>();
    if ("subs".equals(type) && skus.getStringArrayList("ITEM_ID_LIST").contains("monthly_subscription")) {
      details.add("{\"productId\":\"monthly_subscription\",\"type\":\"subs\",\"price\":\"£4.99\","
          + "\"title\":\"Monthly (Horse Riders)\",\"subscriptionPeriod\":\"P1M\"}");
    }
    result.putStringArrayList("DETAILS_LIST", details);
    return result;
  }

  @Override
  public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
    Bundle result = new Bundle();
    result.putInt("RESPONSE_CODE", 0);
    result.putParcelable("BUY_INTENT", PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
    return result;
  }

  @Override
  public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
    Bundle result = new Bundle();
    result.putInt("RESPONSE_CODE", 0);
    result.putStringArrayList("INAPP_PURCHASE_DATA_LIST",
        "subs".equals(type) ? ownedSubscriptions : new ArrayList<String>());
    return result;
  }
}
