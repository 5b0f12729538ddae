package uk.co.valroro.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.activity.LoggedInMainActivity;
import uk.co.valroro.activity.StartupActivity;
import uk.co.valroro.adapter.WallPostsAdapter;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Member;

/** The wall: the landing wall loads a page of posts, the next page at the end, and refreshes. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class WallFragmentTest {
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

  /** Starts the app signed in as a member and answers the wall that it lands on. */
  public static WallFragment openLandingWall(Application app) throws Exception {
    AppDriver.launch(new Intent(Intent.ACTION_MAIN).setClassName(app, StartupActivity.class.getName()));
    Activity main = AppDriver.launch(AppDriver.nextStartedActivity(app, 20000)).get();
    WallFragment[] wall = new WallFragment[1];
    AppDriver.waitFor(() -> {
      for (Fragment f : ((LoggedInMainActivity) main).getSupportFragmentManager().getFragments()) {
        if (f instanceof WallFragment) {
          wall[0] = (WallFragment) f;
        }
      }
      return wall[0] != null && wall[0].adapter != null;
    }, 20000);
    return wall[0];
  }

  /** The view of the wall's row at the position, once laid out. */
  public static android.view.View row(WallFragment wall, int position) {
    android.support.v7.widget.RecyclerView.ViewHolder[] holder =
        new android.support.v7.widget.RecyclerView.ViewHolder[1];
    AppDriver.waitFor(() -> {
      holder[0] = wall.recyclerView.findViewHolderForAdapterPosition(position);
      return holder[0] != null;
    }, 10000);
    return holder[0].itemView;
  }

  public static void post(Member member, String wall, String text) throws Exception {
    member.request("POST", "/api/v1/posts", "{\"content\":\"" + text + "\",\"wall\":\"" + wall + "\"}");
  }

  @Test
  public void loadsPagesAndRefreshes() throws Exception {
    Member other = Member.signUp(server, "groom@example.com");
    for (int i = 1; i <= 12; i++) {
      post(other, "main", "Hack number " + i);
    }
    post(other, "fans", "Not on the main wall");
    Member.signUp(server, "rider@example.com").signInApp(app);

    WallFragment wall = openLandingWall(app);
    assertEquals(10, wall.items.size());
    assertEquals("Hack number 12", wall.items.get(0).getContent());

    // At the end of the list the next page comes through the meta next link.
    wall.recyclerView.scrollToPosition(wall.adapter.getItemCount() - 1);
    AppDriver.waitFor(() -> wall.adapter.getItemCount() == 12, 20000);
    assertEquals("Hack number 1", ((WallPostsAdapter) wall.adapter).getItem(11).getContent());

    post(other, "main", "Fresh one");
    wall.onRefresh(); // what the pull on the list calls
    AppDriver.waitFor(() -> wall.items != null && wall.items.size() > 0
        && "Fresh one".equals(wall.items.get(0).getContent()), 20000);
  }

  @Test
  public void nextPageThatRepeatsAShownPostReportsOnlyTheNewRows() throws Exception {
    Member other = Member.signUp(server, "groom@example.com");
    for (int i = 1; i <= 12; i++) {
      post(other, "main", "Hack number " + i);
    }
    Member.signUp(server, "rider@example.com").signInApp(app);
    WallFragment wall = openLandingWall(app);
    // The list keeps its rows by what the adapter reports, so each report must add up to its count.
    int[] reported = {wall.adapter.getItemCount()};
    Set<Integer> drift = new HashSet<>();
    wall.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override public void onChanged() {
        reported[0] = wall.adapter.getItemCount();
      }
      @Override public void onItemRangeInserted(int start, int count) {
        reported[0] += count;
        drift.add(reported[0] - wall.adapter.getItemCount());
      }
      @Override public void onItemRangeRemoved(int start, int count) {
        reported[0] -= count;
        drift.add(reported[0] - wall.adapter.getItemCount());
      }
    });

    // A post made meanwhile pushes the last shown post onto the second page.
    post(other, "main", "Fresh one");
    wall.recyclerView.scrollToPosition(wall.adapter.getItemCount() - 1);
    AppDriver.waitFor(() -> wall.adapter.getItemCount() == 12, 20000);
    assertEquals("Hack number 1", ((WallPostsAdapter) wall.adapter).getItem(11).getContent());
    assertEquals(Collections.singleton(0), drift);
  }
}
