/*
 * Tests in which startServer makes a root archive folder tagged "1". Each test then adds a child
 * folder with files, opens the Archive section and taps that folder. One checks that the video
 * filter hides an image file. The other checks that a subscriber_only folder, opened with no
 * purchase made, brings up a dialog and leaves the folder list in place.
 */
package uk.co.valroro.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import uk.co.valroro.activity.LoggedInMainActivity;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.MainScreen;

/** The rules of the archive's lists: type filters, and folders kept for subscribers. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class BaseArchiveItemsFragmentTest {
  private ApiServerProcess server;
  private Application app;
  /**
   * Holds the id of the root folder made in startServer. Each test uses it as parent_id.
   */
  private long root;

  @Before
  public void startServer() throws Exception {
    server = ApiServerProcess.start();
    app = AppDriver.startApplication();
    server.pointAppAt(app);
    root = folder("{\"name\":\"Archive\",\"tag\":\"1\"}");
  }

  @After
  public void stopServer() throws Exception {
    server.close();
  }

  private long folder(String json) throws Exception {
    return new JsonParser().parse(server.request("POST", "/api/v1/archive_folders", json))
        .getAsJsonObject().getAsJsonObject("folder").get("id").getAsLong();
  }

  private void file(long folder, String name, String type) throws Exception {
    server.request("POST", "/api/v1/archive_folders/" + folder + "/files",
        "{\"name\":\"" + name + "\",\"asset_type\":\"" + type + "\"}");
  }

  /**
   * Returns only once ArchiveContentFragment is shown, so taps that follow hit the folder list.
   */
  private LoggedInMainActivity openArchive() throws Exception {
    LoggedInMainActivity main = MainScreen.open(server, app);
    MainScreen.openSection(main, "Archive");
    MainScreen.shown(main, ArchiveContentFragment.class);
    return main;
  }

  @Test
  public void filterShowsOnlyThatTypeOfFile() throws Exception {
    // The grid view_type lists the folder's files in a grid.
    long media = folder("{\"name\":\"Media\",\"view_type\":\"grid\",\"parent_id\":" + root + "}");
    file(media, "Grey mare", "image_asset");
    file(media, "Dressage test", "video_asset");
    LoggedInMainActivity main = openArchive();
    MainScreen.tap(main.getWindow().getDecorView(), "Media");
    // Both files must be visible before filtering, so their later absence comes from the filter.
    AppDriver.waitFor(() -> AppDriver.visibleTexts(main).contains("Dressage test")
        && AppDriver.visibleTexts(main).contains("Grey mare"), 20000);

    main.findViewById(R.id.archive_filter_video).performClick();
    // Waits for the image to disappear, then checks that the video is still listed.
    AppDriver.waitFor(() -> !AppDriver.visibleTexts(main).contains("Grey mare"), 20000);
    assertTrue(AppDriver.visibleTexts(main).contains("Dressage test"));
  }

  @Test
  public void subscriberOnlyFolderAsksToSubscribe() throws Exception {
    // subscriber_only marks the folder for subscribers, and no purchase is made in this test.
    long vip = folder("{\"name\":\"Masterclasses\",\"subscriber_only\":true,\"parent_id\":" + root + "}");
    file(vip, "Half pass", "video_asset");
    LoggedInMainActivity main = openArchive();
    ArchiveContentFragment folders = MainScreen.shown(main, ArchiveContentFragment.class);
    MainScreen.tap(main.getWindow().getDecorView(), "Masterclasses");
    // Opening the folder brings up a dialog instead of the folder's files.
    AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null, 20000);

    assertNotNull(ShadowDialog.getLatestDialog());
    // The same fragment instance is still shown, so no navigation took place.
    assertSame(folders, MainScreen.shown(main, ArchiveContentFragment.class));
    // The folder's file was never listed.
    assertFalse(AppDriver.visibleTexts(main).contains("Half pass"));
  }
}
