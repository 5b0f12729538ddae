/*
 * Drives the events section end to end against a server started for each test and closed after it.
 * Two events are created through the API, one starting long after now and one long before. The
 * main screen then opens the Events section and each direction's tab is read. The test checks that
 * only the later event sits in the coming tab, then taps it and follows the started intent into
 * the single event screen.
 */
package uk.co.valroro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.activity.EventViewActivity;
import uk.co.valroro.activity.LoggedInMainActivity;
import uk.co.valroro.model.EventDirection;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.MainScreen;

/** The events section: coming events in their tab, and one event on its own screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class EventTabsFragmentTest {
  private ApiServerProcess server;
  private Application app;

  @Before
  public void startServer() throws Exception {
    server = ApiServerProcess.start();
    app = AppDriver.startApplication();
    // The app is pointed at this test server right after the application exists and before any
    // screen is opened, so every request the app makes goes to this server.
    server.pointAppAt(app);
  }

  @After
  public void stopServer() throws Exception {
    server.close();
  }

  /** What the tab of one direction shows; empty until it has its list. */
  private static List<String> tabTexts(EventTabsFragment tabs, EventDirection direction) {
    // Each direction's list is a child fragment of the tabs, told apart only by its
    // EVENT_DIRECTION argument, which holds the enum's ordinal. Fragments without a view yet are
    // skipped, so a tab that is not built yet reads as empty instead of failing.
    for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
      if (f instanceof EventListFragment && f.getView() != null
          && f.getArguments().getInt("EVENT_DIRECTION") == direction.ordinal()) {
        return MainScreen.texts(f.getView());
      }
    }
    return Collections.emptyList();
  }

  @Test
  public void listsComingEventsAndOpensOne() throws Exception {
    server.request("POST", "/api/v1/events", "{\"title\":\"Spring Show\",\"venue\":\"Hickstead\","
        + "\"location\":\"Sussex\",\"starts_at\":\"2030-04-06T10:00:00Z\"}");
    server.request("POST", "/api/v1/events", "{\"title\":\"Winter Gala\",\"venue\":\"Olympia\","
        + "\"location\":\"London\",\"starts_at\":\"2020-12-18T19:00:00Z\"}");

    LoggedInMainActivity main = MainScreen.open(server, app);
    MainScreen.openSection(main, "Events");
    EventTabsFragment tabs = MainScreen.shown(main, EventTabsFragment.class);
    // Only the past tab is polled. The coming tab is read once right after, so its list is
    // expected to be in place by the time the past one shows its event.
    AppDriver.waitFor(() -> tabTexts(tabs, EventDirection.PAST).contains("Winter Gala"), 20000);
    List<String> coming = tabTexts(tabs, EventDirection.FUTURE);
    // List.contains compares whole strings, so each expected value must be one view's entire text,
    // and the start year must be shown as a text of its own.
    assertTrue(coming.containsAll(Arrays.asList("Spring Show", "Hickstead", "2030")));
    assertFalse(coming.contains("Winter Gala"));

    // The tap looks for the title in the whole window. The activity it starts is only captured as
    // an intent here, so its class can be checked before it runs.
    MainScreen.tap(main.getWindow().getDecorView(), "Spring Show");
    Intent next = AppDriver.nextStartedActivity(app, 20000);
    assertEquals(EventViewActivity.class.getName(), next.getComponent().getClassName());
    // The captured intent is launched by hand. The event screen then fills in after it starts, so
    // its title is waited for before the location is checked.
    Activity event = AppDriver.launch(next).get();
    AppDriver.waitFor(() -> AppDriver.visibleTexts(event).contains("Spring Show"), 20000);
    assertTrue(AppDriver.visibleTexts(event).contains("Sussex"));
  }
}
