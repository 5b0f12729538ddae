package uk.co.valroro.fragment;

import static org.junit.Assert.assertFalse;

import android.app.Application;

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

/** The music section: the albums from the server, and an album's tracks. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MusicPagerFragmentTest {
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

  private long album(String name, String type) throws Exception {
    return new JsonParser().parse(server.request("POST", "/api/v1/music_albums",
        "{\"name\":\"" + name + "\",\"album_type\":\"" + type + "\"}"))
        .getAsJsonObject().getAsJsonObject("album").get("id").getAsLong();
  }

  @Test
  public void listsAlbumsAndOpensOnesTracks() throws Exception {
    long album = album("Summer Hacks", "album");
    album("Other Album", "album");
    server.request("POST", "/api/v1/music_albums/" + album + "/tracks",
        "{\"name\":\"Canter Waltz\",\"duration\":185,\"file_url\":\"" + server.baseUrl() + "/canter.mp3\"}");

    LoggedInMainActivity main = MainScreen.open(server, app);
    MainScreen.openSection(main, "Music");
    MainScreen.shown(main, MusicPagerFragment.class);
    MainScreen.tap(main.getWindow().getDecorView(), "Summer Hacks");
    MusicTracksFragment tracks = MainScreen.shown(main, MusicTracksFragment.class);
    AppDriver.waitFor(() -> MainScreen.texts(tracks.getView()).contains("Canter Waltz"), 20000);
    assertFalse(MainScreen.texts(tracks.getView()).contains("Other Album"));
  }
}
