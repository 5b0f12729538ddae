/*
 * Exercises the friends section as the drawer opens it: its friends, requests and messages pages,
 * accepting and ignoring a request, and the drawer badge that counts waiting messages and
 * requests. Members and their relations are first set up through the API. The app is then signed
 * in as one member and driven through its screens, and results are checked both on screen and
 * through the API. The static helpers here open the section on a chosen tab, find a page once it
 * has a view, and search a view tree for a shown text, and the other friends tests import them.
 */
package uk.co.valroro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.activity.LoggedInMainActivity;
import uk.co.valroro.activity.StartupActivity;
import uk.co.valroro.deeplink.pn.GcmReceiverNew;
import uk.co.valroro.helpers.navmenu.UiSectionFriends;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.NavigationDrawerElement;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Member;

/** The friends screen as the drawer opens it: friends, requests with accept and ignore, messages. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class FmPagerFragmentTest {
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
    // Runs what the last taps posted (ButterKnife re-enables its clicks from a post), so that the
    // next test's taps are not taken for repeats.
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    server.close();
  }

  /** Starts the app signed in as the member, then the friends section on the given tab. */
  static FmPagerFragment openFriends(Member member, Application app, int tab) throws Exception {
    // Signing in comes before the start-up activity runs, so that it hands over to the logged-in
    // main screen, whose start is captured and launched by hand. In these tests tab 0 is messages,
    // 1 is friends and 2 is requests.
    member.signInApp(app);
    AppDriver.launch(new Intent(Intent.ACTION_MAIN).setClassName(app, StartupActivity.class.getName()));
    LoggedInMainActivity main = (LoggedInMainActivity) AppDriver.launch(
        AppDriver.nextStartedActivity(app, 20000)).get();
    // The main screen opens its landing section once its start-up work is done, which may come
    // after the member's choice; the member then chooses the friends section again.
    AppDriver.waitFor(() -> {
      // Each poll reads what the container holds now, and the wait ends once that is the pager.
      // While another fragment is resumed, the friends section is asked for again and its
      // transaction is run at once. A landing section that arrives later is therefore replaced on
      // a later poll, up to 30000 ms.
      Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
      if (shown instanceof FmPagerFragment) {
        return true;
      }
      // Nothing is opened while the container is empty or its fragment is not resumed yet, and the
      // next poll tries again.
      if (shown != null && shown.isResumed()) {
        main.openSection(new UiSectionFriends("Friends", tab, false));
        main.getSupportFragmentManager().executePendingTransactions();
      }
      return false;
    }, 30000);
    return (FmPagerFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
  }

  /**
   * The pager may not have built the page yet, so this waits for one with a view. find is then
   * called again to return it.
   */
  static <T extends Fragment> T page(FmPagerFragment pager, Class<T> type) {
    AppDriver.waitFor(() -> find(pager, type) != null, 10000);
    return find(pager, type);
  }

  private static <T extends Fragment> T find(FmPagerFragment pager, Class<T> type) {
    // A page with no view is passed over, so a fragment the manager still holds after its view is
    // gone is never returned.
    for (Fragment f : pager.getChildFragmentManager().getFragments()) {
      if (type.isInstance(f) && f.getView() != null) {
        return type.cast(f);
      }
    }
    return null;
  }

  /** Whether a shown text view under the view holds the text. */
  static boolean shows(View view, String text) {
    // A view that is not VISIBLE hides its whole subtree, so the search stops there. Otherwise it
    // checks this view's trimmed text for an exact match, then each child depth first.
    if (view.getVisibility() != View.VISIBLE) {
      return false;
    }
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
      return true;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (shows(((ViewGroup) view).getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }

  static boolean shows(Fragment fragment, String text) {
    // A fragment with no view yet counts as showing nothing.
    return fragment.getView() != null && shows(fragment.getView(), text);
  }

  @Test
  public void friendsAndRequestsShowAndARequestIsAccepted() throws Exception {
    Member rider = Member.signUp(server, "rider");
    Member farrier = Member.signUp(server, "farrier");
    Member groom = Member.signUp(server, "groom");
    farrier.befriend(rider);
    groom.askFriend(rider);

    FmPagerFragment pager = openFriends(rider, app, 1);
    FmFriendsFragment friends = page(pager, FmFriendsFragment.class);
    AppDriver.waitFor(() -> shows(friends, "farrier"), 10000);

    ((ViewPager) pager.getView().findViewById(R.id.pager)).setCurrentItem(2);
    FmFriendRequestsFragment requests = page(pager, FmFriendRequestsFragment.class);
    AppDriver.waitFor(() -> shows(requests, "groom"), 10000);
    // findViewById takes the first accept button, which is the groom's, since only one request is
    // pending.
    requests.getView().findViewById(R.id.friend_request_accept).performClick();

    AppDriver.waitFor(() -> !shows(requests, "groom"), 10000);
    // The friendships are fetched as the rider, so the accept is confirmed on the server and not
    // only on screen.
    assertTrue(rider.request("GET", "/api/v1/friendships", null).contains("\"groom\""));
  }

  /** The drawer's badge on its Friends row as shown; null while it is hidden. */
  private static String friendsBadge(FragmentActivity main) {
    // The badge is read from a fresh row view built by the adapter, not from the list's children.
    // It therefore reflects the adapter's data even when that row is not laid out.
    ListView list = main.findViewById(R.id.nav_listview);
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      Object item = list.getAdapter().getItem(i);
      if (item instanceof NavigationDrawerElement
          && "Friends".equals(((NavigationDrawerElement) item).getTitle())) {
        TextView badge = list.getAdapter().getView(i, null, list).findViewById(R.id.nav_element_extra_alert);
        // A hidden badge answers null rather than its stale text.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
      }
    }
    return null;
  }

  @Test
  public void drawerBadgeCountsWaitingMessagesAndRequestsAsTheServerHoldsThem() throws Exception {
    Member rider = Member.signUp(server, "rider");
    Member farrier = Member.signUp(server, "farrier");
    farrier.befriend(rider);
    Member.signUp(server, "groom").askFriend(rider);
    String conversation = farrier.request("POST", "/api/v1/conversations", "{\"user_ids\":[" + rider.id + "]}");
    String path = "/api/v1/conversations/" + new JsonParser().parse(conversation).getAsJsonObject()
        .getAsJsonObject("conversation").get("id").getAsLong() + "/messages";
    farrier.request("POST", path, "{\"content\":\"Shoes on Tuesday?\"}");
    farrier.request("POST", path, "{\"content\":\"Or Wednesday\"}");

    FmPagerFragment pager = openFriends(rider, app, 0);
    FragmentActivity main = pager.getActivity();
    // Two unread messages plus one pending request give a badge of 3.
    AppDriver.waitFor(() -> "3".equals(friendsBadge(main)), 10000);

    // The member reads the conversation, comes back and accepts the request.
    FmMessagesFragment messages = page(pager, FmMessagesFragment.class);
    AppDriver.waitFor(() -> shows(messages, "farrier"), 10000);
    ((RecyclerView) messages.getView().findViewById(R.id.recycler_view)).getChildAt(0).performClick();
    FmChatFragment chat = FmNewMessageFragmentTest.shown(main, FmChatFragment.class);
    AppDriver.waitFor(() -> FmNewMessageFragmentTest.shown(chat, "Or Wednesday"), 10000);
    // Back leaves the chat, and shown waits until the pager is in the container again before the
    // pager is used.
    main.onBackPressed();
    FmNewMessageFragmentTest.shown(main, FmPagerFragment.class);
    ((ViewPager) pager.getView().findViewById(R.id.pager)).setCurrentItem(2);
    FmFriendRequestsFragment requests = page(pager, FmFriendRequestsFragment.class);
    AppDriver.waitFor(() -> shows(requests, "groom"), 10000);
    requests.getView().findViewById(R.id.friend_request_accept).performClick();
    // With both messages read and the request accepted, nothing is waiting, and the badge is
    // expected to be hidden rather than to show 0.
    AppDriver.waitFor(() -> friendsBadge(main) == null, 10000);

    farrier.request("POST", path, "{\"content\":\"Ten o'clock suits\"}");
    // This push carries no conversation id or title. The badge must still come up to the server's
    // count after the broadcast.
    app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
        .setClassName(app, GcmReceiverNew.class.getName())
        .putExtra("notice_type", "new_message_in_conversation")
        .putExtra("message", "Ten o'clock suits"));
    // The one new unread message and no pending requests give 1.
    AppDriver.waitFor(() -> "1".equals(friendsBadge(main)), 10000);
  }

  @Test
  public void ignoredRequestLeavesNoFriendship() throws Exception {
    Member rider = Member.signUp(server, "rider");
    Member groom = Member.signUp(server, "groom");
    groom.askFriend(rider);

    // Tab 2 opens the section straight on the requests page.
    FmPagerFragment pager = openFriends(rider, app, 2);
    FmFriendRequestsFragment requests = page(pager, FmFriendRequestsFragment.class);
    AppDriver.waitFor(() -> shows(requests, "groom"), 10000);
    requests.getView().findViewById(R.id.friend_request_decline).performClick();

    AppDriver.waitFor(() -> !shows(requests, "groom"), 10000);
    // The exact body shows the rider has no friendship at all. The zero total count shows the
    // ignored request has left the requests list too.
    assertEquals("{\"friendships\":[],\"meta\":{}}", rider.request("GET", "/api/v1/friendships", null));
    assertTrue(rider.request("GET", "/api/v1/friend_requests", null).contains("\"total_count\":0"));
  }
}
