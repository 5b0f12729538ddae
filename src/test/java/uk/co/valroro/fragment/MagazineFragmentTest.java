/*
 * Drives the magazine section through the real app against a locally started API server. Each test
 * opens the main screen, launches the magazine section, finds the artist and fan tiles in the
 * shown MagazineFragment, and polls until the server's answer has reached them. Setup must point
 * the started application at the server before any screen opens, and the server is closed after
 * every test.
 */
package uk.co.valroro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.activity.LoggedInMainActivity;
import uk.co.valroro.helpers.navmenu.UiSectionMagazine;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.MainScreen;
import uk.co.valroro.testing.Member;

/**
 * The magazine, the main screen's landing section when the configuration flags none: a tile per
 * wall with its latest post, hidden while the wall has none.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MagazineFragmentTest {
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
  public void wallsWithoutPostsHideTheirTiles() throws Exception {
    LoggedInMainActivity main = MainScreen.open(server, app);
    new UiSectionMagazine().launch(main);
    MagazineFragment magazine = MainScreen.shown(main, MagazineFragment.class);
    View artist = magazine.getView().findViewById(R.id.magazine_artist);
    View fan = magazine.getView().findViewById(R.id.magazine_fan);
    // The fan tile gets no wait of its own, so it must already be hidden once the artist tile is.
    // Both tiles stay empty here because no member has posted.
    AppDriver.waitFor(() -> artist.getVisibility() == View.GONE, 20000);
    assertEquals(View.GONE, fan.getVisibility());
  }

  @Test
  public void eachWallsTileShowsItsLatestPostAndItsAuthor() throws Exception {
    Member ann = Member.signUp(server, "Ann");
    // Ann's second post to the main wall is the later one, so the artist tile must show "Jumping
    // today" and not "First ride". The artist tile shows the main wall and the fan tile shows the
    // fans wall.
    ann.request("POST", "/api/v1/posts", "{\"content\":\"First ride\",\"wall\":\"main\"}");
    ann.request("POST", "/api/v1/posts", "{\"content\":\"Jumping today\",\"wall\":\"main\"}");
    Member.signUp(server, "Bob").request("POST", "/api/v1/posts",
        "{\"content\":\"Muddy paddock\",\"wall\":\"fans\"}");

    LoggedInMainActivity main = MainScreen.open(server, app);
    new UiSectionMagazine().launch(main);
    MagazineFragment magazine = MainScreen.shown(main, MagazineFragment.class);
    View artist = magazine.getView().findViewById(R.id.magazine_artist);
    View fan = magazine.getView().findViewById(R.id.magazine_fan);
    AppDriver.waitFor(() -> MainScreen.texts(artist).contains("Jumping today")
        && MainScreen.texts(fan).contains("Muddy paddock"), 20000);
    // This is checked only after the wait, so the author's name must already be in the tile by the
    // time its latest post shows.
    assertTrue(MainScreen.texts(artist).contains(ann.name));
    assertEquals(View.VISIBLE, fan.getVisibility());
  }
}
