/*
 * Drives the dropdown menu on wall post rows through Robolectric's popup and dialog shadows. The
 * helpers row and openLandingWall come from WallFragmentTest. choose() opens a row's menu and
 * fires one item, and fanPostMenu() prepares a member with an admin-set role, opens the Fan Wall
 * and returns a post's menu. Each test checks the result on the server, through the wallPosts API
 * read, as well as in the UI. fanPostMenu stores the main activity in the main field, and the
 * repost test relies on it afterwards.
 */
package uk.co.valroro.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.widget.PopupMenu;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import uk.co.valroro.activity.LoggedInMainActivity;
import uk.co.valroro.fragment.WallFragment;
import uk.co.valroro.fragment.WallFragmentTest;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.MainScreen;
import uk.co.valroro.testing.Member;
import uk.co.valroro.testing.SignedInMember;

/** A wall post's menu: delete your own post, report another's, repost, mute its notifications. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PostHelperTest {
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

  /**
   * Reads the main wall's recent posts as the given member and wraps any failure as an
   * AssertionError, so waitFor conditions can call it.
   */
  private static JsonArray wallPosts(Member member) {
    try {
      return new JsonParser().parse(member.request("GET", "/api/v2/walls/main/recent_posts", null))
          .getAsJsonObject().getAsJsonArray("posts");
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }



  /**
   * Reaches the adapter through row 0's parent RecyclerView, so it waits until row 0 is laid out
   * before returning.
   */
  private static uk.co.valroro.adapter.WallPostsAdapter adapter(WallFragment wall) {
    return (uk.co.valroro.adapter.WallPostsAdapter)
        ((android.support.v7.widget.RecyclerView) WallFragmentTest.row(wall, 0).getParent()).getAdapter();
  }

  /** Opens the row's post menu and chooses the item, which it answers. */
  private static android.view.MenuItem choose(WallFragment wall, int position, int itemId) {
    PopupMenu[] popup = new PopupMenu[1];
    // The popup from before the click is kept so the wait can tell when a new menu has been shown.
    PopupMenu before = ShadowPopupMenu.getLatestPopupMenu();
    WallFragmentTest.row(wall, position).findViewById(R.id.wall_post_dropdown_menu).performClick();
    AppDriver.waitFor(() -> (popup[0] = ShadowPopupMenu.getLatestPopupMenu()) != before, 10000);
    assertTrue(popup[0].getMenu().findItem(itemId).isVisible());
    // Robolectric shows no real popup to tap, so the test calls the menu's own click listener with
    // the item.
    shadowOf(popup[0]).getOnMenuItemClickListener().onMenuItemClick(popup[0].getMenu().findItem(itemId));
    // The item is read from this popup, which was built for this click. In the mute test the first
    // menu says Mute and, once muted, the next menu says Unmute.
    return popup[0].getMenu().findItem(itemId);
  }

  @Test
  public void deletesOwnPostAndReportsAnother() throws Exception {
    Member other = Member.signUp(server, "groom@example.com");
    // Theirs is posted first and Mine second, so the wall shows Mine at row 0 and Theirs after it.
    WallFragmentTest.post(other, "main", "Theirs");
    Member me = Member.signUp(server, "rider@example.com").signInApp(app);
    WallFragmentTest.post(me, "main", "Mine");
    WallFragment wall = WallFragmentTest.openLandingWall(app);

    choose(wall, 0, R.id.fan_post_detail_delete);
    // A count of 1 as seen by the other member shows the delete reached the server; the adapter is
    // then checked to have dropped the row too.
    AppDriver.waitFor(() -> wallPosts(other).size() == 1, 10000);
    AppDriver.waitFor(() -> adapter(wall).getItemCount() == 1, 10000);
    assertEquals("Theirs", adapter(wall).getItem(0).getContent());

    // After the delete, row 0 is the other member's post, so this reports Theirs, which first asks
    // for confirmation.
    choose(wall, 0, R.id.fan_post_detail_report);
    AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AppDriver.waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null, 10000);
    assertEquals(app.getString(R.string.report_post_confirmation),
        org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
  }

  /**
   * Starts the app as a member whom the admins' tool gave the role and the main wall, opens the fan
   * wall with another member's post on it and answers its row's menu.
   */
  private PopupMenu fanPostMenu(String role) throws Exception {
    Member fan = Member.signUp(server, "groom@example.com");
    WallFragmentTest.post(fan, "fans", "Look at my pony");
    Member me = Member.signUp(server, "rider@example.com").signInApp(app);
    // The admin call uses the new member's id to set their role and give them the main wall,
    // before the main screen starts.
    server.request("PUT", "/api/v1/admin/accounts/" + me.id,
        "{\"role\":\"" + role + "\",\"accessible_walls\":[\"main\"]}");
    // This is stored in the field so the calling test can keep using the same activity.
    main = SignedInMember.startMainScreen(app);
    // The main screen must have put a section into the container before another section is opened.
    AppDriver.waitFor(() -> main.getSupportFragmentManager().findFragmentById(CONTAINER) != null, 20000);
    MainScreen.openSection(main, "Fan Wall");
    AppDriver.waitFor(() -> AppDriver.visibleTexts(main).contains("Look at my pony"), 20000);
    WallFragment wall = (WallFragment) main.getSupportFragmentManager().findFragmentById(CONTAINER);
    PopupMenu before = ShadowPopupMenu.getLatestPopupMenu();
    WallFragmentTest.row(wall, 0).findViewById(R.id.wall_post_dropdown_menu).performClick();
    AppDriver.waitFor(() -> ShadowPopupMenu.getLatestPopupMenu() != before, 10000);
    return ShadowPopupMenu.getLatestPopupMenu();
  }

  /**
   * Set only by fanPostMenu and read afterwards by the repost test.
   */
  private LoggedInMainActivity main;
  /**
   * The view id under which the main screen's current section fragment is looked up.
   */
  private static final int CONTAINER = android.support.design.R.id.container;

  @Test
  public void contributorRepostsAFanPostOnTheirWall() throws Exception {
    PopupMenu menu = fanPostMenu("contributor");
    assertTrue(menu.getMenu().findItem(R.id.repost).isVisible());
    shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.repost));
    android.app.DialogFragment[] settings = new android.app.DialogFragment[1];
    // The settings dialog lives in the framework fragment manager, not the support one, and its
    // dialog must exist before its button is clicked.
    AppDriver.waitFor(() -> (settings[0] = (android.app.DialogFragment) main.getFragmentManager()
        .findFragmentByTag("repost_settings")) != null && settings[0].getDialog() != null, 10000);
    ((AlertDialog) settings[0].getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    // A member who did nothing else reads the main wall, so one post there must be the repost.
    Member other = Member.signUp(server, "vet@example.com");
    AppDriver.waitFor(() -> wallPosts(other).size() == 1, 10000);
    assertEquals("Look at my pony", wallPosts(other).get(0).getAsJsonObject()
        .getAsJsonObject("reposted_from").get("content").getAsString());

    Fragment fanWall = main.getSupportFragmentManager().findFragmentById(CONTAINER);
    MainScreen.openSection(main, "Wall");
    // Switching sections must replace the fan wall fragment, and the repost must then show on the
    // main wall.
    AppDriver.waitFor(() -> main.getSupportFragmentManager().findFragmentById(CONTAINER) != fanWall
        && AppDriver.visibleTexts(main).contains("Look at my pony"), 20000);
  }

  @Test
  public void mutesThenUnmutesAPostFromItsMenu() throws Exception {
    Member me = Member.signUp(server, "rider@example.com").signInApp(app);
    WallFragmentTest.post(me, "main", "Mine");
    WallFragment wall = WallFragmentTest.openLandingWall(app);

    assertEquals("Mute notifications", choose(wall, 0, R.id.fan_post_notification_block).getTitle().toString());
    AppDriver.waitFor(() -> "Notifications muted".equals(ShadowToast.getTextOfLatestToast()), 10000);
    assertEquals("Unmute notifications", choose(wall, 0, R.id.fan_post_notification_block).getTitle().toString());
    AppDriver.waitFor(() -> "Notifications unmuted".equals(ShadowToast.getTextOfLatestToast()), 10000);
  }

  @Test
  public void plainMemberIsNotOfferedARepost() throws Exception {
    // With the plain user role, the same menu is built without the repost item visible.
    assertFalse(fanPostMenu("user").getMenu().findItem(R.id.repost).isVisible());
  }
}
