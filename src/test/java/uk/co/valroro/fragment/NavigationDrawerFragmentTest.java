/*
 * Checks the navigation drawer of a signed-in main screen. Setup signs a member in against a local
 * API server and starts LoggedInMainActivity; the tests then read the drawer's ListView rows and
 * tap them as a member would. After a tap the main looper is idled so the resulting fragment
 * change or activity start has happened before the checks. Those checks look at the fragment in
 * the container and at the activities the app started.
 */
package uk.co.valroro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.activity.LoggedInMainActivity;
import uk.co.valroro.activity.ViewLiveStreamActivity;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.NavigationDrawerElement;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Member;
import uk.co.valroro.testing.SignedInMember;

/** The drawer: the configuration's sections under the member's header, and choosing one. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class NavigationDrawerFragmentTest {
  private ApiServerProcess server;
  private Application app;
  private LoggedInMainActivity main;

  @Before
  public void startMainScreen() throws Exception {
    server = ApiServerProcess.start();
    app = AppDriver.startApplication();
    server.pointAppAt(app);
    Member.signUp(server, "rider@example.com").signInApp(app);
    main = SignedInMember.startMainScreen(app);
  }

  @After
  public void stopServer() throws Exception {
    server.close();
  }

  private ListView drawerList() {
    return (ListView) main.findViewById(R.id.nav_listview);
  }

  /**
   * Keeps the titles, in order, of rows whose item is a NavigationDrawerElement; rows holding any
   * other item are skipped.
   */
  private List<String> drawerTitles() {
    ListAdapter adapter = drawerList().getAdapter();
    List<String> titles = new ArrayList<>();
    for (int i = 0; i < adapter.getCount(); i++) {
      Object item = adapter.getItem(i);
      if (item instanceof NavigationDrawerElement) {
        titles.add(((NavigationDrawerElement) item).getTitle());
      }
    }
    return titles;
  }

  /** Taps the drawer row with this title, as the member would. */
  private void choose(String title) {
    ListView list = drawerList();
    // Titles leave out header rows, so the header count is added back to get the adapter position.
    // With one header view, "News" at title index 10 is row 11. This assumes every row after the
    // headers is an element.
    int row = drawerTitles().indexOf(title) + list.getHeaderViewsCount();
    // The row is built fresh by the adapter and clicked directly, so choosing does not depend on
    // which rows the ListView has laid out.
    list.getAdapter().getView(row, null, list).performClick();
    shadowOf(android.os.Looper.getMainLooper()).idle();
  }

  private Fragment shown() {
    return main.getSupportFragmentManager().findFragmentById(R.id.container);
  }

  @Test
  public void listsTheConfiguredSectionsUnderTheMembersHeader() {
    // The social section is the untitled row of the configuration's social links' icons.
    assertEquals(Arrays.asList("Wall", "Fan Wall", "Gallery", "Music", "Live", "Events", "Friends",
        "Archive", "", "Shop", "News", "Support"), drawerTitles());
    // The header name is expected to be the signed-up email's part before the @. It may appear
    // after the drawer lists its rows, hence the wait.
    AppDriver.waitFor(() -> "rider".equals(
        ((TextView) main.findViewById(R.id.nav_bar_user_name)).getText().toString()), 10000);
  }

  @Test
  public void choosingAnItemOpensItsSection() {
    AppDriver.waitFor(() -> shown() instanceof WallFragment, 5000);

    choose("News");
    AppDriver.waitFor(() -> shown() instanceof BaseWebFragment, 5000);
    assertEquals("https://news.example.com/",
        shown().getArguments().getString(BaseWebFragment.ArgKeys.urlKey));

    choose("Events");
    AppDriver.waitFor(() -> shown() instanceof EventTabsFragment, 5000);

    // Cleared first so the next started activity is the one the Live row starts, not one queued
    // earlier.
    shadowOf(app).clearNextStartedActivities();
    choose("Live");
    Intent live = AppDriver.nextStartedActivity(app, 5000);
    assertEquals(ViewLiveStreamActivity.class.getName(), live.getComponent().getClassName());
  }

  @Test
  public void anUnknownKindOfSectionOpensNothing() {
    AppDriver.waitFor(() -> shown() instanceof WallFragment, 5000);
    Fragment before = shown();
    shadowOf(app).clearNextStartedActivities();
    main.openSection(new uk.co.valroro.helpers.navmenu.UiSectionUnknown());
    // Idling lets any work the call posted run before the fragment and started activities are
    // compared.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertSame(before, shown());
    assertNull(shadowOf(app).peekNextStartedActivity());
  }
}
