package uk.co.valroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.application.PushRegistrarTest;
import uk.co.valroro.fragment.MiscSettingsFragment;
import uk.co.valroro.fragment.NotificationsSettingsFragment;
import uk.co.valroro.helpers.navmenu.UiSectionProfile;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.User;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Member;
import uk.co.valroro.testing.Members;
import uk.co.valroro.testing.SignedInMember;

/** The settings that the own profile's settings button opens: notifications and logging out. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class UserSettingsActivityTest {
  private ApiServerProcess server;
  private Application app;
  /**
   * Kept so that the log-out test can try the app's old session after logging out and expect it to
   * be refused.
   */
  private Member session;

  @Before
  public void startServer() throws Exception {
    server = ApiServerProcess.start();
    app = AppDriver.startApplication();
    server.pointAppAt(app);
    session = Member.signUp(server, "rider@example.com").signInApp(app);
  }

  @After
  public void stopServer() throws Exception {
    server.close();
  }

  /** From the own profile to the settings screen, as the profile's settings button leads. */
  static Activity openSettings(Application app) throws Exception {
    Activity profile = Members.open(app, new UiSectionProfile());
    AppDriver.waitFor(() -> profile.findViewById(R.id.profile_settings_button) != null, 10000);
    profile.findViewById(R.id.profile_settings_button).performClick();
    Intent next = AppDriver.nextStartedActivity(app, 5000);
    assertEquals(UserSettingsActivity.class.getName(), next.getComponent().getClassName());
    return AppDriver.launch(next).get();
  }

  @Test
  public void switchesShowTheBlocksStoredOnTheServerAndStoreAChange() throws Exception {
    // Blocks live-stream notifications on the server before the screen opens, so the switch has to
    // take its state from the server.
    assertEquals(200, Members.sendAs(server, "rider@example.com", "saddle1", "POST",
        "/api/v1/notification_blocks", "{\"notification_blocks\":{\"livestream_start_blocked\":true}}"));
    Activity settings = openSettings(app);
    settings.findViewById(R.id.user_settings_notifications).performClick();
    Activity notifications = AppDriver.launch(AppDriver.nextStartedActivity(app, 5000)).get();
    // The notification switches live in a framework PreferenceFragment in the container, and each
    // switch is found by the key held in a string resource.
    PreferenceFragment fragment = (PreferenceFragment) notifications.getFragmentManager()
        .findFragmentById(android.support.design.R.id.container);
    SwitchPreference live = (SwitchPreference) fragment.findPreference(
        notifications.getString(R.string.pn_settings_live_streams));
    SwitchPreference messages = (SwitchPreference) fragment.findPreference(
        notifications.getString(R.string.pn_settings_new_messages));
    SwitchPreference mentions = (SwitchPreference) fragment.findPreference(
        notifications.getString(R.string.pn_settings_mentions));

    // Waits because the live switch turns off only once the server's blocks have loaded; messages
    // was never blocked, so it stays on.
    AppDriver.waitFor(() -> !live.isChecked(), 10000);
    assertTrue(messages.isChecked());

    // Turning mentions off should store new_mention_blocked as true on the server.
    mentions.setChecked(false);

    AppDriver.waitFor(() -> serverBlocks().contains("\"new_mention_blocked\":true"), 10000);
    // The stored blocks must keep the earlier live-stream block and show an untouched type as
    // false, so a change updates only its own field.
    assertTrue(serverBlocks().contains("\"livestream_start_blocked\":true"));
    assertTrue(serverBlocks().contains("\"new_artist_post_blocked\":false"));
  }

  @Test
  @Config(shadows = PushRegistrarTest.PlayServicesPresent.class)
  public void logOutEndsTheSessionForgetsTheDeviceAndStartsAgain() throws Exception {
    // Fixes the device's Android ID so this device can be picked out in the server's device list.
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    SignedInMember.startMainScreen(app);
    // Opening the main screen is what registers the device; the wait confirms it before the
    // log-out.
    AppDriver.waitFor(() -> serverDevices().contains("a1b2c3d4e5f60718"), 10000);
    Activity settings = openSettings(app);
    // The misc settings fragment is attached after the screen opens, so the lookup below waits for
    // it first.
    AppDriver.waitFor(() -> settings.getFragmentManager().findFragmentById(R.id.user_settings_misc) != null, 5000);
    PreferenceFragment misc = (PreferenceFragment) settings.getFragmentManager()
        .findFragmentById(R.id.user_settings_misc);
    Preference logout = findByTitle(misc, settings.getString(R.string.misc_settings_logout));
    // A preference screen handles taps by list position, so the click goes through onItemClick
    // with the item's index.
    misc.getPreferenceScreen().onItemClick(null, null, indexOf(misc, logout), 0);

    Intent next = AppDriver.nextStartedActivity(app, 5000);
    assertEquals(StartupActivity.class.getName(), next.getComponent().getClassName());
    // Logging out removes the locally stored user.
    assertNull(User.load(app));
    // The old session is refused: the IOException message from the helper starts with the status
    // 401.
    assertTrue(assertThrows(java.io.IOException.class,
        () -> session.request("GET", "/api/v1/account", null)).getMessage().startsWith("401"));
    // The device registered earlier is gone from the server after the log-out.
    assertEquals("{\"device_tokens\":[]}", serverDevices());
    // The start leads to the welcome screen again.
    AppDriver.launch(next);
    // With no stored user, the restarted splash leads to the welcome screen again.
    assertEquals(WelcomeActivity.class.getName(),
        AppDriver.nextStartedActivity(app, 20000).getComponent().getClassName());
  }

  private String serverBlocks() {
    return bodyAs("/api/v1/notification_blocks");
  }

  private String serverDevices() {
    return bodyAs("/api/v1/device_tokens");
  }

  /** The server's answer to a request that the member makes from another device. */
  private String bodyAs(String path) {
    try {
      return Members.bodyAs(server, "rider@example.com", "saddle1", "GET", path);
    } catch (java.io.IOException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * Searches only the top level of the screen and compares with contentEquals, since getTitle
   * returns a CharSequence; a missing title fails the test and names the title.
   */
  private static Preference findByTitle(PreferenceFragment fragment, String title) {
    for (int i = 0; i < fragment.getPreferenceScreen().getPreferenceCount(); i++) {
      Preference p = fragment.getPreferenceScreen().getPreference(i);
      if (title.contentEquals(p.getTitle())) {
        return p;
      }
    }
    throw new AssertionError("No preference " + title);
  }

  /**
   * Matches by identity and returns -1 when the preference is not on the top level.
   */
  private static int indexOf(PreferenceFragment fragment, Preference preference) {
    for (int i = 0; i < fragment.getPreferenceScreen().getPreferenceCount(); i++) {
      if (fragment.getPreferenceScreen().getPreference(i) == preference) {
        return i;
      }
    }
    return -1;
  }
}
