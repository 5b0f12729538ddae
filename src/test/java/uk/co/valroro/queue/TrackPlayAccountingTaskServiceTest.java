package uk.co.valroro.queue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import uk.co.valroro.model.AlbumTrack;
import uk.co.valroro.model.ArchiveItem;
import uk.co.valroro.model.AuthenticationToken;
import uk.co.valroro.service.MediaPlayerService;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.MainScreen;

/**
 * Play accounting: a track played in the media player service is queued and the queue's service
 * sends it to the server; a play that can't be sent stays queued for the next start.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class TrackPlayAccountingTaskServiceTest {
  private ApiServerProcess server;
  private Application app;

  @Before
  public void startServer() throws Exception {
    server = ApiServerProcess.start();
    app = AppDriver.startApplication();
    server.pointAppAt(app);
    MainScreen.open(server, app);
    // The queue's sends run where the service starts them, so each start has sent when it returns.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
  }

  @After
  public void stopServer() throws Exception {
    ShadowPausedAsyncTask.reset();
    server.close();
  }

  /** Plays a track for 30 seconds in the app's media player service, then stops it. */
  private void playForThirtySeconds() {
    String url = server.baseUrl() + "/canter.mp3";
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(185000, 0));
    ArchiveItem track = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create().fromJson("{\"id\":7,\"name\":\"Canter Waltz\",\"asset_type\":\"audio_asset\",\"file_url\":\""
            + url + "\"}", ArchiveItem.class);
    MediaPlayerService player = Robolectric.buildService(MediaPlayerService.class).create().get();
    player.playTrack(new AlbumTrack(null, Collections.singletonList(track), 0, null));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    player.stop();
  }

  /** Runs the accounting service for the start that the queue asked for, as Android would. */
  private TrackPlayAccountingTaskService runStartedService() {
    Intent start = null;
    for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
      if (i.getComponent() != null && TrackPlayAccountingTaskService.class.getName().equals(i.getComponent().getClassName())) {
        start = i;
      }
    }
    return Robolectric.buildService(TrackPlayAccountingTaskService.class, start).create().startCommand(0, 1).get();
  }

  private int playsOnServer() throws Exception {
    return new JsonParser().parse(server.request("GET", "/api/v1/tracking/track_plays", null))
        .getAsJsonObject().getAsJsonArray("track_plays").size();
  }

  @Test
  public void playsAreSentAndKeptWhenRefused() throws Exception {
    playForThirtySeconds();
    TrackPlayAccountingTaskService service = runStartedService();
    assertEquals(0, service.taskQueue.size());
    String plays = server.request("GET", "/api/v1/tracking/track_plays", null);
    assertEquals(30000, new JsonParser().parse(plays).getAsJsonObject().getAsJsonArray("track_plays")
        .get(0).getAsJsonObject().get("play_time").getAsLong());

    // The server ends the member's session, so the next send is refused and the play stays.
    AuthenticationToken token = AuthenticationToken.load(app);
    HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/v1/session").openConnection();
    c.setRequestMethod("DELETE");
    c.setRequestProperty("X-Secret-Id", token.getSecretId());
    c.setRequestProperty("X-Secret", token.getSecret());
    assertEquals(200, c.getResponseCode());
    playForThirtySeconds();
    service = runStartedService();
    assertEquals(1, service.taskQueue.size());
    assertEquals(1, playsOnServer());
  }
}
