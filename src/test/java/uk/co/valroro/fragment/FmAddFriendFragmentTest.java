/*
 * Checks that one member can find another by part of a name from the friends tab, and send a
 * friend request. The other member's account must then hold that request as incoming and pending.
 * The friends section is opened on tab 1 through the pager test's helpers, and the add button
 * swaps the activity's container to the search screen. The request is confirmed on the server
 * before the sent marker is awaited on screen.
 */
package uk.co.valroro.fragment;

import static org.junit.Assert.assertTrue;
import static uk.co.valroro.fragment.FmPagerFragmentTest.openFriends;
import static uk.co.valroro.fragment.FmPagerFragmentTest.page;
import static uk.co.valroro.fragment.FmPagerFragmentTest.shows;

import android.app.Application;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Member;

/** Find people from the friends tab and send a friend request. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class FmAddFriendFragmentTest {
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

  @Test
  public void foundMemberGetsTheFriendRequest() throws Exception {
    Member rider = Member.signUp(server, "rider");
    Member groom = Member.signUp(server, "groom");
    // Tab 1 is the friends list, the page that holds the add button.
    FmPagerFragment pager = openFriends(rider, app, 1);
    FmFriendsFragment friends = page(pager, FmFriendsFragment.class);
    friends.getView().findViewById(R.id.addFriendButton).performClick();
    // The search screen replaces the pager in the activity's container, not among the pager's own
    // pages, so it is looked up in the activity's fragment manager.
    AppDriver.waitFor(() -> pager.getActivity().getSupportFragmentManager()
        .findFragmentById(R.id.container) instanceof FmAddFriendFragment, 10000);
    FmAddFriendFragment search = (FmAddFriendFragment) pager.getActivity()
        .getSupportFragmentManager().findFragmentById(R.id.container);

    ((EditText) search.getView().findViewById(R.id.search)).setText("gro");
    // The search answers from the server, so selecting waits until the name is shown. findViewById
    // then takes the first select button in the results.
    AppDriver.waitFor(() -> shows(search, "groom"), 10000);
    search.getView().findViewById(R.id.select).performClick();

    AppDriver.waitFor(() -> {
      try {
        // Asked as the receiving member, so a match on the sender's name shows the request reached
        // the right account. The IOException is rethrown unchecked so it can leave the lambda.
        return groom.request("GET", "/api/v1/friend_requests?direction=incoming&state=pending", null)
            .contains("\"rider\"");
      } catch (java.io.IOException e) {
        throw new AssertionError(e);
      }
    }, 10000);
    AppDriver.waitFor(() -> search.getView().findViewById(R.id.request_sent).isShown(), 10000);
  }
}
