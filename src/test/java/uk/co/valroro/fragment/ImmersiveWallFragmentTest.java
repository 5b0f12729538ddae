/*
 * Posts three entries to the gallery wall through the API, one of them given a poll, then opens
 * the Gallery section. It checks that the immersive wall lists only the two plain posts, pages
 * horizontally and shows the last posted entry first. The post helper comes from the wall test.
 * The polled post's id is read from the create answer so that its poll can be attached.
 */
package uk.co.valroro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.activity.LoggedInMainActivity;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.MainScreen;
import uk.co.valroro.testing.Member;

/** The immersive "Gallery" wall from the drawer: one post per page, posts with polls left out. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ImmersiveWallFragmentTest {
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

  @Test
  public void showsTheGalleryWallsPostsWithoutPolls() throws Exception {
    Member other = Member.signUp(server, "groom@example.com");
    WallFragmentTest.post(other, "gallery", "Morning hack");
    // The poll is added by a second request to the new post's path, so the id is taken from the
    // post object in the create answer.
    String polled = new JsonParser().parse(other.request("POST", "/api/v1/posts",
        "{\"content\":\"Which bit?\",\"wall\":\"gallery\"}")).getAsJsonObject()
        .getAsJsonObject("post").get("id").getAsString();
    other.request("POST", "/api/v1/posts/" + polled + "/poll", "{\"questions\":[\"Snaffle\",\"Pelham\"]}");
    WallFragmentTest.post(other, "gallery", "Evening groom");

    LoggedInMainActivity main = MainScreen.open(server, app);
    MainScreen.openSection(main, "Gallery");
    ImmersiveWallFragment wall = MainScreen.shown(main, ImmersiveWallFragment.class);
    // The count must be two, not three, with the polled post left out. The adapter is null-checked
    // because it may not be set yet when polling starts.
    AppDriver.waitFor(() -> wall.recyclerView.getAdapter() != null
        && wall.recyclerView.getAdapter().getItemCount() == 2, 20000);

    // A one-slot array lets the lambda hand out the page view it found, since a lambda can only
    // capture effectively final locals.
    View[] page = new View[1];
    AppDriver.waitFor(() -> {
      // Position 0 must hold the entry posted last. Its holder is null until that page is laid
      // out, so it is polled rather than read once.
      RecyclerView.ViewHolder holder = wall.recyclerView.findViewHolderForAdapterPosition(0);
      page[0] = holder == null ? null : holder.itemView;
      return page[0] != null && MainScreen.texts(page[0]).toString().contains("Evening groom");
    }, 20000);
    assertEquals(android.support.v7.widget.LinearLayoutManager.HORIZONTAL,
        ((android.support.v7.widget.LinearLayoutManager) wall.recyclerView.getLayoutManager()).getOrientation());
    // The poll's question appearing anywhere in the wall's view would mean the polled post was
    // shown.
    assertTrue(!MainScreen.texts(wall.getView()).toString().contains("Which bit?"));
  }
}
