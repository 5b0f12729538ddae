/*
 * Drives the app's view of another member's profile against an API server process started afresh
 * for each test, and checks the follow, block and friendship actions from end to end. Each test
 * creates the other member on the server and signs the app in as a second member. It then opens
 * the profile section for the other member's id and waits for the label that shows the relation
 * has loaded. Only then does it tap, and afterwards it waits for the new label or for the server's
 * answer. The server is started before the application and is closed after each test, so no test
 * reuses another's server.
 */
package uk.co.valroro.adapter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.widget.PopupMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.helpers.navmenu.UiSectionUserProfile;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Member;
import uk.co.valroro.testing.Members;

/** Another member's profile, as the app opens it (UiSectionUserProfile), and its follow action. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class FmProfileViewHolderTest {
  /**
   * Set anew in startServer and closed in stopServer, so each test talks to its own server
   * process.
   */
  private ApiServerProcess server;
  private Application app;

  @Before
  public void startServer() throws Exception {
    server = ApiServerProcess.start();
    app = AppDriver.startApplication();
    // The application has to exist before it can be pointed at the server, which is why it is
    // started first.
    server.pointAppAt(app);
  }

  @After
  public void stopServer() throws Exception {
    server.close();
  }

  @Test
  public void followsAnotherMember() throws Exception {
    // The other member exists only on the server; the app is never signed in as them, and their id
    // is used only to open their profile.
    long other = Members.signUp(server, "groom@example.com", "bridle1");
    Members.signIn(server, app, "rider@example.com", "saddle1");
    Activity profile = Members.open(app, new UiSectionUserProfile(other));
    // Waiting for the FOLLOW label means the profile and its relation have loaded, so the tap
    // below acts on a bound button.
    AppDriver.waitFor(() -> AppDriver.visibleTexts(profile).contains("FOLLOW"), 10000);

    profile.findViewById(R.id.follow_button).performClick();

    // The test passes only once the label reads FOLLOWING, which shows the button took on the
    // followed state after the tap.
    AppDriver.waitFor(() -> AppDriver.visibleTexts(profile).contains("FOLLOWING"), 10000);
  }

  @Test
  public void blocksAnotherMemberFromTheToolbar() throws Exception {
    long other = Members.signUp(server, "groom@example.com", "bridle1");
    // This member's own id is kept so the blocked member can later ask the server for this
    // account.
    long me = Members.signIn(server, app, "rider@example.com", "saddle1").getId();
    Activity profile = Members.open(app, new UiSectionUserProfile(other));
    AppDriver.waitFor(() -> AppDriver.visibleTexts(profile).contains("FOLLOW"), 10000);
    // Also waits for the name in the title, because the confirmation message asserted below is
    // formatted with that name.
    AppDriver.waitFor(() -> "groom".contentEquals(profile.getTitle()), 10000);

    profile.findViewById(R.id.three_dots_user_profile).performClick();
    // The popup's item views are not tapped; instead, the listener it registered is called with
    // the block item, as a tap on that item would do.
    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
    shadowOf(menu).getOnMenuItemClickListener()
        .onMenuItemClick(menu.getMenu().findItem(R.id.fmprofile_block_user));
    AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000);
    AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
    // The dialog must show the string resource formatted with the profile's name, not a hard-coded
    // text.
    assertEquals(app.getString(R.string.fmprofile_block_user_message, "groom"), String.valueOf(shadowOf(ask).getMessage()));
    // The positive button confirms, and only confirming sends the block.
    ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    // The blocked member no longer finds the one who blocked them.
    AppDriver.waitFor(() -> status("groom@example.com", "bridle1", "/api/v1/accounts/" + me) == 404, 10000);
  }

  /**
   * Turns an IOException into an AssertionError, so status can be called inside a waitFor
   * condition without throwing a checked exception.
   */
  private int status(String email, String password, String path) {
    try {
      return Members.statusAs(server, email, password, "GET", path);
    } catch (java.io.IOException e) {
      throw new AssertionError(e);
    }
  }

  /** The profile's friend button once it shows the label. */
  private static void waitForFriendLabel(Activity profile, int label) {
    // Resolves the resource first, so the check follows the app's own strings in the current
    // locale.
    String text = profile.getString(label);
    AppDriver.waitFor(() -> AppDriver.visibleTexts(profile).contains(text), 10000);
  }

  @Test
  public void asksForFriendshipFromTheProfile() throws Exception {
    // This member is the one signed into the app; their id is used to read the relation back from
    // the other member's side.
    Member me = Member.signUp(server, "rider@example.com").signInApp(app);
    Member other = Member.signUp(server, "groom@example.com");
    Activity profile = Members.open(app, new UiSectionUserProfile(other.id));
    waitForFriendLabel(profile, R.string.add_as_friend);

    profile.findViewById(R.id.friend_status_button).performClick();

    waitForFriendLabel(profile, R.string.user_friend_request_sent);
    // Confirms the request reached the server: seen by the other member, this account shows an
    // incoming friend request, not only a changed label.
    assertTrue(other.request("GET", "/api/v1/accounts/" + me.id, null).contains("\"incoming_friend_request\""));
  }

  @Test
  public void showsAFriendAndUnfriends() throws Exception {
    Member me = Member.signUp(server, "rider@example.com").signInApp(app);
    Member other = Member.signUp(server, "groom@example.com");
    // The friendship exists before the profile opens, so the first load already shows the unfriend
    // label.
    other.befriend(me);
    Activity profile = Members.open(app, new UiSectionUserProfile(other.id));
    waitForFriendLabel(profile, R.string.user_unfriend);

    profile.findViewById(R.id.friend_status_button).performClick();

    waitForFriendLabel(profile, R.string.add_as_friend);
    // The other member now sees no relation on the server, so the unfriend was sent and not just
    // shown.
    assertTrue(other.request("GET", "/api/v1/accounts/" + me.id, null).contains("\"no_relation\""));
  }
}
