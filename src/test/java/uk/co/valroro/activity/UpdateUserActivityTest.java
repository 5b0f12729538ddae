package uk.co.valroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.User;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Members;

/** Updating the account from the settings screen's "Edit profile", and the checks on the name. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class UpdateUserActivityTest {
  private ApiServerProcess server;
  private Application app;

  @Before
  public void startServer() throws Exception {
    server = ApiServerProcess.start();
    app = AppDriver.startApplication();
    server.pointAppAt(app);
    // Signs in before every test so that openUpdate can reach the own profile; every later account
    // check uses these same credentials.
    Members.signIn(server, app, "rider@example.com", "saddle1");
  }

  @After
  public void stopServer() throws Exception {
    server.close();
  }

  /** Own profile, its settings button, then the settings screen's "Edit profile". */
  private Activity openUpdate() throws Exception {
    // Reuses the settings test's navigation, so a change to that path breaks these tests too.
    Activity settings = UserSettingsActivityTest.openSettings(app);
    settings.findViewById(R.id.user_settings_edit_profile).performClick();
    Intent next = AppDriver.nextStartedActivity(app, 5000);
    assertEquals(UpdateUserActivity.class.getName(), next.getComponent().getClassName());
    // Robolectric only records the started intent, so it is launched here to get a live update
    // screen to drive.
    return AppDriver.launch(next).get();
  }

  /**
   * Replaces the whole name field and taps done without waiting; callers poll the server or idle
   * the main looper afterwards.
   */
  private static void submit(Activity update, String name) {
    ((EditText) update.findViewById(R.id.update_username)).setText(name);
    update.findViewById(R.id.update_profile_p_done_button).performClick();
  }

  @Test
  public void newDisplayNameIsStoredOnTheServer() throws Exception {
    Activity update = openUpdate();
    // The form opens filled with the current display name, which for this sign-in is rider.
    assertEquals("rider", ((TextView) update.findViewById(R.id.update_username)).getText().toString());

    submit(update, "Show Jumper");

    // Checks the server first and then the locally stored User, so both the remote account and the
    // app's own copy must pick up the new name.
    AppDriver.waitFor(() -> account().contains("\"display_name\":\"Show Jumper\""), 10000);
    AppDriver.waitFor(() -> "Show Jumper".contentEquals(User.load(app).getDisplayName()), 10000);
  }

  @Test
  public void avatarPickedOnTheFormIsStoredOnTheServer() throws Exception {
    // A real 40 by 40 RGB JPEG on disk, so the app can read the picked file as an image; the temp
    // file's name later appears in the uploaded URL.
    java.io.File photo = java.io.File.createTempFile("cob", ".jpg");
    javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 40,
        java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
    Activity update = openUpdate();

    update.findViewById(R.id.avatar_image).performClick();
    // Runs the queued main-thread work so that the click's permission request or picker launch has
    // happened before either is inspected.
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(update);
    org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
    // A request is present only if the app asked for a runtime permission; a zero-filled int array
    // answers every permission as granted, because PERMISSION_GRANTED is 0.
    if (asked != null) {
      update.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
          new int[asked.requestedPermissions.length]);
      org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
    // The picker was started for a result, and the reply carries the temp file's URI as its data,
    // as a gallery would return it.
    Intent pick = shadow.getNextStartedActivityForResult().intent;
    shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));

    // Allows 30 s for the upload to finish. The pattern needs a url on the media host in a folder
    // of u plus digits, then a prefix of hex digits and dashes, an underscore and the temp file's
    // own name.
    AppDriver.waitFor(() -> accountAvatar().matches(
        ".*\"url\":\"https://horseriders-media\\.s3\\.amazonaws\\.com/u\\d+/[-0-9a-f]+_" + photo.getName() + "\".*"), 30000);
  }

  /**
   * Makes the same request as account(), but wraps any failure in a RuntimeException.
   */
  private String accountAvatar() {
    try {
      return Members.bodyAs(server, "rider@example.com", "saddle1", "GET", "/api/v1/account");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  @Test
  public void nameShorterThanThreeIsRefusedOnTheForm() throws Exception {
    Activity update = openUpdate();
    RecyclerView lists = (RecyclerView) update.findViewById(R.id.mail_list);
    // The mailing-list rows are bound into the RecyclerView some time after the screen opens;
    // waiting for both rows keeps getChildAt from returning null.
    AppDriver.waitFor(() -> lists.getChildCount() == 2, 10000);
    // Row 1 is Show dates, which mailingListTickedOnTheFormIsJoined shows maps to list id 2 on the
    // server.
    CheckBox showDates = (CheckBox) lists.getChildAt(1);
    showDates.performClick();

    submit(update, "ab");
    // The screen settles before the next tap, as it does between a member's taps.
    shadowOf(Looper.getMainLooper()).idle();

    EditText name = (EditText) update.findViewById(R.id.update_username);
    // String.valueOf turns a missing error into the text null, so a form that sets no error fails
    // this equality instead of throwing.
    assertEquals(update.getString(R.string.error_message_validate_username), String.valueOf(name.getError()));
    // The short name never reached the server, so the account still holds the old name.
    assertTrue(account().contains("\"display_name\":\"rider\""));
    // The refused form joins none of its ticked lists: untick, send a valid name, none is joined.
    showDates.performClick();
    // Sends a valid name with the list now unticked, so only the refused submit could have joined
    // list 2.
    submit(update, "Show Jumper");
    AppDriver.waitFor(() -> account().contains("\"display_name\":\"Show Jumper\""), 10000);
    // An empty member list for list 2 shows that the refused submit did not join the ticked list.
    assertEquals("{\"user_ids\":[]}", members("2"));
  }

  @Test
  public void nameTakenByAnotherMemberShowsTheServersRefusal() throws Exception {
    // Registers a second member whose name the test then submits, so the server refuses it as
    // already taken.
    Members.signUp(server, "champion@example.com", "spurs12");
    Activity update = openUpdate();

    submit(update, "champion");

    String taken = update.getString(R.string.error_message_user_taken_desc);
    // Each poll fetches the latest dialog again, because the dialog appears only after the
    // server's answer; it must show the localized taken text in the standard message view.
    AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
        && taken.contentEquals(((TextView) ShadowDialog.getLatestDialog()
            .findViewById(android.R.id.message)).getText()), 10000);
    // The refused submit left the account's old name in place.
    assertTrue(account().contains("\"display_name\":\"rider\""));
  }

  @Test
  public void mailingListTickedOnTheFormIsJoined() throws Exception {
    Activity update = openUpdate();
    RecyclerView lists = (RecyclerView) update.findViewById(R.id.mail_list);
    AppDriver.waitFor(() -> lists.getChildCount() == 2, 10000);
    CheckBox showDates = (CheckBox) lists.getChildAt(1);
    // Pins the row order: row 1 must be Show dates.
    assertEquals("Show dates", showDates.getText().toString());
    showDates.performClick();

    // Submits the unchanged name, so the only change is the list choice.
    submit(update, "rider");

    // The local User's id is the one the server should list for list 2, for example
    // {"user_ids":[7]} if the id is 7.
    long me = User.load(app).getId();
    AppDriver.waitFor(() -> members("2").equals("{\"user_ids\":[" + me + "]}"), 10000);
    // List 1 was not ticked and stays empty.
    assertEquals("{\"user_ids\":[]}", members("1"));
  }

  private String members(String list) {
    try {
      // Asks the server directly with no request body rather than as the member, and turns an
      // IOException into a test failure.
      return server.request("GET", "/api/v2/mailing_lists/" + list + "/members", null);
    } catch (java.io.IOException e) {
      throw new AssertionError(e);
    }
  }

  private String account() {
    try {
      // Reads the account as the member through the test helper, outside the app, so the text
      // shows what the server stored.
      return Members.bodyAs(server, "rider@example.com", "saddle1", "GET", "/api/v1/account");
    } catch (java.io.IOException e) {
      throw new AssertionError(e);
    }
  }
}
