package uk.co.valroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.FacebookActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import uk.co.valroro.fragment.ExoPlayerVODFragment;
import uk.co.valroro.fragment.WallFragment;
import uk.co.valroro.fragment.WallFragmentTest;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.MainScreen;
import uk.co.valroro.testing.Member;

/**
 * A video posted on the wall plays in the full-screen player; its end screen shares the post's link
 * (tweet composer, or the Facebook SDK's web feed dialog in FacebookActivity).
 * Rules: the controls show the length, an ad plays first, leaving reports the seconds watched.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class VideoPlayerActivityTest {
  /**
   * Used both as the source that the metadata shadow answers for and as the URL stored on the
   * post, so the two stay the same.
   */
  private static final String VIDEO = "https://horseriders-media.s3.amazonaws.com/u1/jump.mp4";
  private ApiServerProcess server;
  /**
   * Set by postVideo and used later by shareLink, so shareLink works only after postVideo has run.
   */
  private Member groom;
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

  /** Posts a video of the given length (the file's metadata), as another member. */
  private JsonObject postVideo(String durationMs) throws Exception {
    // The duration is a string of milliseconds, as METADATA_KEY_DURATION returns it; the controls
    // test passes 125000.
    ShadowMediaMetadataRetriever.addMetadata(VIDEO, MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs);
    groom = Member.signUp(server, "groom");
    // Returns just the post object from the server's reply, so callers read id or videos from it.
    return new JsonParser().parse(groom.request("POST", "/api/v1/posts", "{\"content\":\"Over the oxer\","
        + "\"wall\":\"main\",\"media_type\":\"video\",\"videos\":[\"" + VIDEO + "\"]}"))
        .getAsJsonObject().getAsJsonObject("post");
  }

  /** Taps the video of the wall's first post and opens the player that it starts. */
  private VideoPlayerActivity openVideoPost() throws Exception {
    return (VideoPlayerActivity) openVideoPostController().get();
  }

  private ActivityController<? extends Activity> openVideoPostController() throws Exception {
    // The viewer signs up after postVideo, so the post already exists when the wall loads.
    Member.signUp(server, "rider@example.com").signInApp(app);
    WallFragment wall = WallFragmentTest.openLandingWall(app);
    // Each test posts a single video, so row 0 is that post.
    WallFragmentTest.row(wall, 0).findViewById(R.id.gif_switcher).performClick();
    Intent next = AppDriver.nextStartedActivity(app, 20000);
    assertEquals(VideoPlayerActivity.class.getName(), next.getComponent().getClassName());
    // Returns the controller so that a test can drive the player's lifecycle itself.
    return AppDriver.launch(next);
  }

  private static ExoPlayerVODFragment player(VideoPlayerActivity activity) {
    return (ExoPlayerVODFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
  }

  @Test
  public void videoFromTheWallPlays() throws Exception {
    // A 60-second video is still playing when the checks run.
    postVideo("60000");
    VideoPlayerActivity activity = openVideoPost();
    ExoPlayerVODFragment player = player(activity);
    AppDriver.waitFor(player::isReady, 20000);
    // The buffering spinner is hidden once the player is ready.
    assertEquals(View.GONE, player.getView().findViewById(R.id.bufferingProgress).getVisibility());
    assertTrue(player.isActive());
  }

  @Test
  public void sharesThePostsLinkFromTheEndScreen() throws Exception {
    // A 2-second video ends quickly, so the end screen with its share options appears within the
    // wait.
    long postId = postVideo("2000").get("id").getAsLong();
    View player = player(openVideoPost()).getView();
    AppDriver.waitFor(() -> player.findViewById(R.id.post_video_options).getVisibility() == View.VISIBLE, 20000);

    player.findViewById(R.id.video_share_twitter_button_image).performClick();
    Intent chooser = AppDriver.nextStartedActivity(app, 20000);
    // The Twitter button starts a chooser, and the intent inside it must carry as its text the
    // link the server gives the poster for the same post.
    assertEquals(shareLink(postId), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
  }

  /** The post's share link, as the server gives it to its poster. */
  private String shareLink(long postId) throws Exception {
    // The equality with the app's link assumes that the server returns the same URL for a post
    // each time one is asked for.
    return new JsonParser().parse(groom.request("POST", "/api/v1/posts/" + postId + "/post_share_links", "{}"))
        .getAsJsonObject().getAsJsonObject("post_share_link").get("url").getAsString();
  }

  @Test
  public void sharesThePostsLinkOnFacebook() throws Exception {
    long postId = postVideo("2000").get("id").getAsLong();
    View player = player(openVideoPost()).getView();
    AppDriver.waitFor(() -> player.findViewById(R.id.post_video_options).getVisibility() == View.VISIBLE, 20000);
    // Android grants the app's install-time permissions; Robolectric only those a test names.
    shadowOf(app).grantPermissions(Manifest.permission.INTERNET);

    player.findViewById(R.id.video_share_fb_button_image).performClick();
    Intent dialog = AppDriver.nextStartedActivity(app, 20000);
    assertEquals(FacebookActivity.class.getName(), dialog.getComponent().getClassName());
    // The SDK passes the dialog's arguments in a bundle; action feed, with the link in its params,
    // is the share.
    Bundle feed = dialog.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS");
    assertEquals("feed", feed.getString("action"));
    assertEquals(shareLink(postId), feed.getBundle("params").getString("link"));
  }

  @Test
  public void controlsShowTheLength() throws Exception {
    postVideo("125000");
    VideoPlayerActivity activity = openVideoPost();
    ExoPlayerVODFragment player = player(activity);
    AppDriver.waitFor(player::isReady, 20000);
    View root = player.getView().findViewById(R.id.root);
    // A touch-down at the centre of the root view brings up the controls. Their texts are gathered
    // from every view the window manager holds, not only from the activity's own tree.
    root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, root.getWidth() / 2, root.getHeight() / 2, 0));
    ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
    List<String> texts = new ArrayList<>();
    for (View v : windows.getViews()) {
      texts.addAll(MainScreen.texts(v));
    }
    // 125000 ms is 125 s, or 2 min 5 s, which is shown as 02:05; the gathered list is the failure
    // message.
    assertTrue(texts.toString(), texts.contains("02:05"));
  }

  /** The app's analytics events that the server recorded for a video (or an ad). */
  private List<String> videoEvents(long id) {
    try {
      List<String> out = new ArrayList<>();
      for (JsonElement e : new JsonParser().parse(server.request("GET",
          "/api/v2/analytics_events?resource_type=Video&resource_id=" + id, null))
          .getAsJsonObject().getAsJsonArray("analytics_events")) {
        JsonObject event = e.getAsJsonObject();
        JsonObject options = event.getAsJsonObject("options");
        // Strips the analytics_event/ prefix, and video_play/ after it when present, then adds "
        // ad" when options.ad is true and the seconds when they are given. For example,
        // analytics_event/video_play/start with ad true becomes "start ad", and
        // analytics_event/video_play with seconds 2 becomes "video_play 2".
        out.add(event.get("name").getAsString().replaceAll("analytics_event/(video_play/)?", "")
            + (options.get("ad").getAsBoolean() ? " ad" : "")
            + (options.has("seconds") ? " " + options.get("seconds").getAsString() : ""));
      }
      return out;
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  @Test
  public void adPlaysBeforeTheVideo() throws Exception {
    String ad = "https://horseriders-media.s3.amazonaws.com/ads/spring.mp4";
    // A 2-second ad finishes quickly, so the main video starts within the wait.
    ShadowMediaMetadataRetriever.addMetadata(ad, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
    long videoId = postVideo("60000").getAsJsonArray("videos").get(0).getAsJsonObject().get("id").getAsLong();
    // Attaches the ad to the post's video on the server; the returned video_ad id is what the ad's
    // own events are recorded under.
    long adId = new JsonParser().parse(server.request("POST", "/api/v1/videos/" + videoId + "/ad",
        "{\"presigned_playlist_url\":\"" + ad + "\"}")).getAsJsonObject().getAsJsonObject("video_ad").get("id").getAsLong();

    openVideoPost();
    // The main video's start event appears only after the ad, so by then the ad's events are all
    // in.
    AppDriver.waitFor(() -> videoEvents(videoId).contains("start"), 20000);
    // The ad reports exactly a start and then a finish, both marked as ad.
    assertEquals(Arrays.asList("start ad", "finish ad"), videoEvents(adId));
  }

  @Test
  public void leavingReportsTheSecondsWatched() throws Exception {
    long videoId = postVideo("60000").getAsJsonArray("videos").get(0).getAsJsonObject().get("id").getAsLong();
    ActivityController<? extends Activity> controller = openVideoPostController();
    AppDriver.waitFor(player((VideoPlayerActivity) controller.get())::isReady, 20000);
    // Advances the main looper clock by 2.5 s of playback.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    // Leaving the player runs pause, stop and destroy in that order, and the watch report is
    // expected from that exit.
    controller.pause().stop().destroy();

    // After the 2.5 s advanced, the report expected is the whole number 2.
    AppDriver.waitFor(() -> videoEvents(videoId).contains("video_play 2"), 20000);
  }
}
