/*
 * Exercises the music section end to end: albums and tracks are created through the server's API,
 * and the app opens the section. Taps on rendered texts then move from the album list to a track
 * list and on to the player. Player tests register fake media with Robolectric's ShadowMediaPlayer
 * under each track's URL and give the app a real MediaPlayerService binder, so playback runs in
 * simulated time. Progress is checked by polling the texts shown in a view until they match or the
 * time limit passes.
 */
package uk.co.valroro.fragment;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.view.View;

import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import uk.co.valroro.activity.LoggedInMainActivity;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.service.MediaPlayerService;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.MainScreen;

/** The music section: the albums from the server, an album's tracks, and the player's controls. */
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

  /**
   * Creates an album through the API and reads its id from the response's album object. Name and
   * type go into the JSON unescaped, so they must hold no quote or backslash.
   */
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
    // The track list shows only the tapped album's content, so the second album's name must not
    // appear in it.
    assertFalse(MainScreen.texts(tracks.getView()).contains("Other Album"));
  }

  /** Waits until the player plays the track, with the album's title. */
  private static void plays(View player, String track) {
    // The album title is fixed, so this only suits tracks of "Summer Hacks"; each wait has a 20000
    // ms limit.
    AppDriver.waitFor(() -> MainScreen.texts(player)
        .containsAll(Arrays.asList(track, "Summer Hacks", "Pause")), 20000);
  }

  @Test
  public void playerGoesThroughTheAlbumShuffledAndRepeated() throws Exception {
    long album = album("Summer Hacks", "album");
    for (String name : new String[] {"Canter Waltz", "Trot Polka", "Gallop Reel"}) {
      // A name becomes its URL by replacing spaces, e.g. "Canter Waltz" gives the base URL plus
      // "/Canter_Waltz.mp3". The same string goes to the shadow media and to the track, so the
      // player finds the registered media.
      String url = server.baseUrl() + "/" + name.replace(' ', '_') + ".mp3";
      // MediaInfo(5000, 0) gives each track 5000 ms of simulated length and no preparation delay,
      // matching the 5-second duration sent to the server.
      ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
      server.request("POST", "/api/v1/music_albums/" + album + "/tracks",
          "{\"name\":\"" + name + "\",\"duration\":5,\"file_url\":\"" + url + "\"}");
    }
    // The player screen binds the app's media player service, as Android would.
    MediaPlayerService service = Robolectric.buildService(MediaPlayerService.class).create().get();
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, MediaPlayerService.class), service.onBind(null));

    LoggedInMainActivity main = MainScreen.open(server, app);
    MainScreen.openSection(main, "Music");
    MainScreen.tap(main.getWindow().getDecorView(), "Summer Hacks");
    MainScreen.tap(MainScreen.shown(main, MusicTracksFragment.class).getView(), "Canter Waltz");
    View player = MainScreen.shown(main, MediaPlayerFragment.class).getView();
    plays(player, "Canter Waltz");
    MainScreen.tap(player, "Next");
    plays(player, "Trot Polka");
    MainScreen.tap(player, "Prev");
    plays(player, "Canter Waltz");

    // It ends and the next one plays; the one that ended plays again when tapped in the list.
    plays(player, "Trot Polka");
    main.onBackPressed();
    MainScreen.tap(MainScreen.shown(main, MusicTracksFragment.class).getView(), "Canter Waltz");
    // Tapping the track shows a new player fragment, so its view is looked up again instead of
    // reusing player.
    View again = MainScreen.shown(main, MediaPlayerFragment.class).getView();
    plays(again, "Canter Waltz");

    // Shuffled at the second track, the list starts there; repeated, it comes back to it after
    // the other two.
    MainScreen.tap(again, "Next");
    plays(again, "Trot Polka");
    MainScreen.tap(again, "Shuffle");
    MainScreen.tap(again, "Repeat");
    // Shuffle and repeat must both show selected and rewind must be disabled before the playback
    // checks begin.
    AppDriver.waitFor(() -> again.findViewById(R.id.music_shuffle).isSelected()
        && again.findViewById(R.id.music_repeat).isSelected()
        && !again.findViewById(R.id.music_rewind).isEnabled(), 20000);
    // A track's title shows only while it plays, so titles are gathered across polls. The wait
    // ends once both other tracks have been seen at some point and Trot Polka is playing again; at
    // 5 s per track, the 30000 ms limit leaves room for that.
    Set<String> heard = new HashSet<>();
    AppDriver.waitFor(() -> {
      heard.addAll(MainScreen.texts(again));
      return heard.containsAll(Arrays.asList("Canter Waltz", "Gallop Reel"))
          && MainScreen.texts(again).containsAll(Arrays.asList("Trot Polka", "Pause"));
    }, 30000);
  }
}
