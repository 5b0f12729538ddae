/*
 * Robolectric tests that start a local API server and sign a member in, open the main screen, and
 * read the server's device_tokens listing to see whether the app registered the device for push.
 * signIn gives each test a fresh server and app, and stopServer closes the server. Only the first
 * test applies the PlayServicesPresent shadow. The second runs without it and expects an empty
 * listing.
 */
package uk.co.valroro.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Member;
import uk.co.valroro.testing.SignedInMember;

/** The main screen registers the device for push with the server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PushRegistrarTest {

  /** A device with Google Play Services, which Robolectric's devices lack. */
  @Implements(GooglePlayServicesUtil.class)
  public static class PlayServicesPresent {
    @Implementation
    protected static int isGooglePlayServicesAvailable(Context context) {
      return ConnectionResult.SUCCESS;
    }
  }

  private ApiServerProcess server;
  private Application app;
  private Member session;

  @Before
  public void signIn() throws Exception {
    server = ApiServerProcess.start();
    app = AppDriver.startApplication();
    server.pointAppAt(app);
    // The signed-in member's session is what registeredDevices uses to read the device list.
    session = Member.signUp(server, "rider@example.com").signInApp(app);
    // A device has an Android id, which Robolectric's leaves unset.
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
  }

  @After
  public void stopServer() throws Exception {
    server.close();
  }

  /**
   * Turns an IOException into an AssertionError that fails the test, so callers such as the
   * waitFor condition need not declare it.
   */
  private String registeredDevices() {
    try {
      return session.request("GET", "/api/v1/device_tokens", null);
    } catch (java.io.IOException e) {
      throw new AssertionError(e);
    }
  }

  @Test
  @Config(shadows = PlayServicesPresent.class)
  public void theMainScreenRegistersTheDeviceWithTheServer() throws Exception {
    SignedInMember.startMainScreen(app);
    // Polls for up to 10000 ms, because registration finishes after the main screen has started.
    AppDriver.waitFor(() -> registeredDevices().contains("registration_id"), 10000);
    // The app keeps its token in the "PushRegistrar" preferences under "registration_id". The
    // default of "" makes a missing token fail the next assertion.
    String id = app.getSharedPreferences("PushRegistrar", Context.MODE_PRIVATE)
        .getString("registration_id", "");
    assertFalse(id.isEmpty());
    assertTrue(registeredDevices().contains("\"registration_id\":\"" + id + "\""));
    // The device_id must equal the ANDROID_ID that signIn wrote into the secure settings.
    assertTrue(registeredDevices().contains("\"device_id\":\"a1b2c3d4e5f60718\""));
  }

  @Test
  public void withoutPlayServicesNothingIsRegistered() throws Exception {
    SignedInMember.startMainScreen(app);
    // With no shadow, nothing is registered, so the listing is exactly the empty array.
    assertEquals("{\"device_tokens\":[]}", registeredDevices());
  }
}
