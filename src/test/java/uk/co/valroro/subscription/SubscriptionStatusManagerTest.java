package uk.co.valroro.subscription;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Binder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.helpers.navmenu.UiSectionProfile;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Members;

/**
 * The subscription state comes from the server's owned products (at start) and from billing, and
 * the own profile's subscription button follows it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SubscriptionStatusManagerTest {
  /**
   * Both fields are set anew for each test in startServer.
   */
  private ApiServerProcess server;
  private Application app;

  @Before
  public void startServer() throws Exception {
    // Order matters: the server must be running before pointAppAt rebuilds the app's injection
    // graph with its address, and the sign-in needs both.
    server = ApiServerProcess.start();
    app = AppDriver.startApplication();
    server.pointAppAt(app);
    Members.signIn(server, app, "rider@example.com", "saddle1");
    // The billing service binds (it still answers unpaid: no purchases on this device).
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName("com.android.vending", "InAppBillingService"), new Binder());
  }

  @After
  public void stopServer() throws Exception {
    // Destroys the server process and waits up to five seconds for it to end.
    server.close();
  }

  @Test
  public void subscriptionOwnedOnTheServerMakesTheMemberSubscribed() throws Exception {
    // Bought on another device: the server holds it, this device's billing has nothing.
    assertEquals(200, Members.sendAs(server, "rider@example.com", "saddle1", "POST",
        "/api/v1/purchases/android", "{\"package_name\":\"" + app.getPackageName() + "\","
            + "\"type\":\"subs\",\"product_id\":\"monthly_subscription\",\"purchase_token\":\"t1\"}"));

    // The purchase is posted before the profile opens, so the server already holds it when the app
    // asks.
    Activity profile = Members.open(app, new UiSectionProfile());

    // Subscribed, but not through Google Play here: the button offers to manage it online.
    AppDriver.waitFor(() -> AppDriver.visibleTexts(profile).contains("Manage subscription"), 10000);
  }

  @Test
  public void memberWhoOwnsASubscriptionOnTheServerSkipsThePaywall() throws Exception {
    assertEquals(200, Members.sendAs(server, "rider@example.com", "saddle1", "POST",
        "/api/v1/purchases/android", "{\"package_name\":\"" + app.getPackageName() + "\","
            + "\"type\":\"subs\",\"product_id\":\"monthly_subscription\",\"purchase_token\":\"t3\"}"));
    // Clearing UserState's preferences empties what the device had stored for the member, so the
    // route that start takes depends on the server's owned products.
    app.getSharedPreferences(uk.co.valroro.model.UserState.class.getName(), 0).edit().clear().commit();

    // Members.start returns the intent of the activity the app opens; with the owned subscription,
    // that is LoggedInMainActivity.
    assertEquals(uk.co.valroro.activity.LoggedInMainActivity.class.getName(),
        Members.start(app).getComponent().getClassName());
  }

  @Test
  public void withoutOwnedProductsTheMemberIsOfferedToSubscribe() throws Exception {
    // Nothing is posted for this member, so the profile's button is expected to read Subscribe.
    Activity profile = Members.open(app, new UiSectionProfile());

    AppDriver.waitFor(() -> AppDriver.visibleTexts(profile).contains("Subscribe"), 10000);
  }

  @Test
  public void purchaseForAnUnknownProductOrAnotherMembersTokenIsRefused() throws Exception {
    // A second member claims token t9 first.
    Members.signUp(server, "groom@example.com", "bridle1");
    assertEquals(200, Members.sendAs(server, "groom@example.com", "bridle1", "POST",
        "/api/v1/purchases/android", "{\"package_name\":\"" + app.getPackageName() + "\","
            + "\"type\":\"subs\",\"product_id\":\"monthly_subscription\",\"purchase_token\":\"t9\"}"));
    // The same token t9 sent by the first member is refused with 422.
    assertEquals(422, Members.sendAs(server, "rider@example.com", "saddle1", "POST",
        "/api/v1/purchases/android", "{\"package_name\":\"" + app.getPackageName() + "\","
            + "\"type\":\"subs\",\"product_id\":\"monthly_subscription\",\"purchase_token\":\"t9\"}"));
    // An unknown product id is answered with 404, so after both refusals the first member owns
    // nothing.
    assertEquals(404, Members.sendAs(server, "rider@example.com", "saddle1", "POST",
        "/api/v1/purchases/android", "{\"package_name\":\"" + app.getPackageName() + "\","
            + "\"type\":\"subs\",\"product_id\":\"free_forever\",\"purchase_token\":\"t2\"}"));
    Activity profile = Members.open(app, new UiSectionProfile());
    // The profile therefore still offers Subscribe.
    AppDriver.waitFor(() -> AppDriver.visibleTexts(profile).contains("Subscribe"), 10000);
  }
}
