package uk.co.valroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.fragment.ExoPlayerVODFragment;
import uk.co.valroro.fragment.WallFragment;
import uk.co.valroro.fragment.WallFragmentTest;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Member;

/** A video posted on the wall plays in the full-screen player. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class VideoPlayerActivityTest {
  private static final String VIDEO = "https://horseriders-media.s3.amazonaws.com/u1/jump.mp4";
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

  /** Taps the video of the wall's first post and opens the player that it starts. */
  private VideoPlayerActivity openVideoPost() throws Exception {
    Member.signUp(server, "groom").request("POST", "/api/v1/posts", "{\"content\":\"Over the oxer\","
        + "\"wall\":\"main\",\"media_type\":\"video\",\"videos\":[\"" + VIDEO + "\"]}");
    WallFragmentTest.signInApp(server, app, "rider@example.com");
    WallFragment wall = WallFragmentTest.openLandingWall(app);
    WallFragmentTest.row(wall, 0).findViewById(R.id.gif_switcher).performClick();
    Intent next = AppDriver.nextStartedActivity(app, 20000);
    assertEquals(VideoPlayerActivity.class.getName(), next.getComponent().getClassName());
    return (VideoPlayerActivity) AppDriver.launch(next).get();
  }

  private static ExoPlayerVODFragment player(VideoPlayerActivity activity) {
    return (ExoPlayerVODFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
  }

  @Test
  public void videoFromTheWallPlays() throws Exception {
    VideoPlayerActivity activity = openVideoPost();
    ExoPlayerVODFragment player = player(activity);
    AppDriver.waitFor(player::isReady, 20000);
    assertEquals(View.GONE, player.getView().findViewById(R.id.bufferingProgress).getVisibility());
    assertTrue(player.isActive());
  }
}
