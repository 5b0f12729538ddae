package uk.co.valroro.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowSurfaceView;

import uk.co.valroro.fragment.ExoPlayerFragment;
import uk.co.valroro.helpers.ChatController;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.MainScreen;
import uk.co.valroro.testing.Member;
import uk.co.valroro.testing.SignedInMember;

/** A subscriber watches the artist's live stream from the Live section. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ViewLiveStreamActivityTest {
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
  public void subscriberWatchesTheLiveStreamUntilItEnds() throws Exception {
    Member artist = Member.signIn(server, "artist@example.com");
    JsonObject stream = new JsonParser().parse(artist.request("POST", "/api/v1/livestreams",
        "{\"title\":\"Evening ride\"}")).getAsJsonObject().getAsJsonObject("livestream");
    String path = "/api/v1/livestreams/" + stream.get("id").getAsLong();
    artist.request("PUT", path, "{\"state\":\"live\"}");
    Member rider = Member.signUp(server, "rider");
    rider.request("POST", "/api/v1/purchases/android", "{\"package_name\":\"" + app.getPackageName()
        + "\",\"type\":\"subs\",\"product_id\":\"monthly_subscription\",\"purchase_token\":\"t1\"}");
    rider.signInApp(app);
    LoggedInMainActivity main = SignedInMember.startMainScreen(app);
    AppDriver.waitFor(() -> main.getSupportFragmentManager()
        .findFragmentById(android.support.design.R.id.container) != null, 20000);

    MainScreen.openSection(main, "Live");
    ViewLiveStreamActivity live =
        (ViewLiveStreamActivity) AppDriver.launch(AppDriver.nextStartedActivity(app, 10000)).get();
    ExoPlayerFragment player =
        (ExoPlayerFragment) live.getSupportFragmentManager().findFragmentById(R.id.live_player);
    // Until PubNub tells it otherwise, the screen takes the stream as offline.
    AppDriver.waitFor(() -> AppDriver.visibleTexts(live).contains("The stream is offline."), 10000);
    // The device makes the player's surface.
    SurfaceView surface = (SurfaceView) player.getView().findViewById(R.id.surface_view);
    ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
    for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
      callback.surfaceCreated(holder);
    }

    // PubNub's network is not here: the artist's control messages reach the screen's listener as
    // PubNub hands them over.
    control(live, "LIVE", stream.get("hls_url").getAsString());
    AppDriver.waitFor(player::isPlaying, 10000);
    assertTrue(player.getPlayerView().isShown());
    assertFalse(AppDriver.visibleTexts(live).contains("The stream is offline."));

    artist.request("PUT", path, "{\"state\":\"finished\"}");
    control(live, "OFF", null);
    AppDriver.waitFor(() -> AppDriver.visibleTexts(live).contains("The stream is offline."), 10000);
  }

  private static void control(ViewLiveStreamActivity live, String state, String url) throws Exception {
    java.lang.reflect.Field field = ViewLiveStreamActivity.class.getDeclaredField("chatController");
    field.setAccessible(true);
    ((ChatController) field.get(live)).successCallback("horseriderscontrol", new JSONObject()
        .put("type", ChatController.TYPE_CONTROL_STREAMING).put("state", state).put("stream_url", url));
  }
}
