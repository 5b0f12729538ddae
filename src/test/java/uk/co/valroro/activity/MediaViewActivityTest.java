/*
 * Builds an archive folder on the server, opens it from the main screen and follows a tap into
 * MediaViewActivity. The first test checks the pager's page count and current page, saves the
 * activity's state, clears two static fields of MediaViewerPagerFragment by reflection and
 * rebuilds the activity from the saved bundle, so the restored pager has only that bundle to work
 * from. The second test taps play on a video page and checks that VideoPlayerActivity starts and
 * that its ExoPlayerVODFragment reports ready.
 */
package uk.co.valroro.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.google.gson.JsonParser;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.fragment.ArchiveContentFragment;
import uk.co.valroro.fragment.ExoPlayerVODFragment;
import uk.co.valroro.fragment.VideoViewerFragment;
import uk.co.valroro.fragment.ImageViewerFragment;
import uk.co.valroro.fragment.MediaViewerPagerFragment;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.MainScreen;

/** An archive folder's pictures open in the media viewer, which pages through them; a video page plays. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MediaViewActivityTest {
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
  public void picturesOpenInThePager() throws Exception {
    // The new folder's id is read from folder.id in the response, and it goes into the files
    // endpoint path below.
    long root = new JsonParser().parse(server.request("POST", "/api/v1/archive_folders",
        "{\"name\":\"Archive\",\"tag\":\"1\"}")).getAsJsonObject().getAsJsonObject("folder").get("id").getAsLong();
    // Two image files are added in this order. Each file_url is the server's base URL plus the
    // name with spaces turned into underscores, so "Grey mare" gives /Grey_mare.jpg.
    for (String name : new String[] {"Grey mare", "Bay gelding"}) {
      server.request("POST", "/api/v1/archive_folders/" + root + "/files", "{\"name\":\"" + name
          + "\",\"asset_type\":\"image_asset\",\"file_url\":\"" + server.baseUrl() + "/" + name.replace(' ', '_') + ".jpg\"}");
    }
    LoggedInMainActivity main = MainScreen.open(server, app);
    MainScreen.openSection(main, "Archive");
    MainScreen.shown(main, ArchiveContentFragment.class);
    // Tapping the second name should open the pager at index 1.
    MainScreen.tap(main.getWindow().getDecorView(), "Bay gelding");

    Intent next = AppDriver.nextStartedActivity(app, 20000);
    assertEquals(MediaViewActivity.class.getName(), next.getComponent().getClassName());
    ActivityController<? extends Activity> opened = AppDriver.launch(next);
    MediaViewActivity viewer = (MediaViewActivity) opened.get();
    AppDriver.waitFor(() -> !viewer.getSupportFragmentManager().getFragments().isEmpty(), 20000);
    // The pager is taken as the first fragment the activity holds.
    MediaViewerPagerFragment pager = (MediaViewerPagerFragment) viewer.getSupportFragmentManager().getFragments().get(0);
    ViewPager pages = (ViewPager) pager.getView().findViewById(R.id.pager);
    // Two files give two pages, and the current item is 1, the tapped "Bay gelding".
    assertEquals(2, pages.getAdapter().getCount());
    assertEquals(1, pages.getCurrentItem());
    // The pictures are shown by image viewers, in the activity's fragments beside the pager.
    AppDriver.waitFor(() -> viewer.getSupportFragmentManager().getFragments().stream()
        .anyMatch(f -> f instanceof ImageViewerFragment), 20000);

    // The process ends in the background, and what it held in memory goes with it; the pager
    // comes back from its saved state.
    Bundle saved = new Bundle();
    // State is saved between pause and stop, so the bundle holds what the activity and its
    // fragments write on save.
    opened.pause().saveInstanceState(saved).stop();
    // set(null, null) writes the fields without an instance, so they must be static. Nulling them
    // means the restore below cannot read the items from them.
    for (String held : new String[] {"archiveItems", "ownedProducts"}) {
      Field field = MediaViewerPagerFragment.class.getDeclaredField(held);
      field.setAccessible(true);
      field.set(null, null);
    }
    // The same intent and the saved bundle rebuild the activity the way a restart after the
    // process has ended would.
    MediaViewActivity restored = Robolectric.buildActivity(MediaViewActivity.class, next).setup(saved).get();
    // After the restore, the pager fragment is found by its class name as tag rather than by its
    // position in the list.
    ViewPager restoredPages = (ViewPager) restored.getSupportFragmentManager()
        .findFragmentByTag(MediaViewerPagerFragment.class.getName()).getView().findViewById(R.id.pager);
    assertEquals(2, restoredPages.getAdapter().getCount());
    assertEquals(1, restoredPages.getCurrentItem());
  }

  @Test
  public void videoPagePlaysInThePlayer() throws Exception {
    long root = new JsonParser().parse(server.request("POST", "/api/v1/archive_folders",
        "{\"name\":\"Archive\",\"tag\":\"1\"}")).getAsJsonObject().getAsJsonObject("folder").get("id").getAsLong();
    // A single video file is enough, because its page is the one holding a VideoViewerFragment.
    server.request("POST", "/api/v1/archive_folders/" + root + "/files", "{\"name\":\"Dressage test\","
        + "\"asset_type\":\"video_asset\",\"file_url\":\"https://horseriders-media.s3.amazonaws.com/archive/test.mp4\"}");
    LoggedInMainActivity main = MainScreen.open(server, app);
    MainScreen.openSection(main, "Archive");
    MainScreen.shown(main, ArchiveContentFragment.class);
    MainScreen.tap(main.getWindow().getDecorView(), "Dressage test");

    MediaViewActivity viewer = (MediaViewActivity) AppDriver.launch(AppDriver.nextStartedActivity(app, 20000)).get();
    // The fragment must already have a view before its play button can be looked up.
    AppDriver.waitFor(() -> viewer.getSupportFragmentManager().getFragments().stream()
        .anyMatch(f -> f instanceof VideoViewerFragment && f.getView() != null), 20000);
    viewer.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof VideoViewerFragment)
        .findFirst().get().getView().findViewById(R.id.play).performClick();

    Intent next = AppDriver.nextStartedActivity(app, 20000);
    assertEquals(VideoPlayerActivity.class.getName(), next.getComponent().getClassName());
    VideoPlayerActivity player = (VideoPlayerActivity) AppDriver.launch(next).get();
    // The method reference's receiver is looked up and cast once, when the reference is made, so
    // the player fragment must already be in the container right after launch; only isReady is
    // checked again on each try.
    AppDriver.waitFor(((ExoPlayerVODFragment) player.getSupportFragmentManager().findFragmentById(R.id.container))::isReady, 20000);
  }
}
