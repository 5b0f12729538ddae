/*
 * Tests that build archive folders and files on the local server and then drive the Archive
 * section of the main screen. In the first, the folder tagged "1" acts as the root. Its children
 * are listed, and tapping one replaces the list with its files. Tapping a PDF then asks for
 * permissions and, once they are granted, opens NoPdfViewerActivity. In the second, a member with
 * a recorded subscription purchase and no root folder taps "all content" and reaches
 * ArchiveFolderActivity, which lists the file.
 */
package uk.co.valroro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowActivity;

import uk.co.valroro.activity.ArchiveFolderActivity;
import uk.co.valroro.activity.LoggedInMainActivity;
import uk.co.valroro.activity.NoPdfViewerActivity;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.MainScreen;
import uk.co.valroro.testing.Member;

/** The archive section: its folders from the server, a folder's files, and opening them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ArchiveContentFragmentTest {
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
   * Posts the folder JSON and returns the id from the response's {"folder":{"id":...}}.
   */
  private long folder(String json) throws Exception {
    return new JsonParser().parse(server.request("POST", "/api/v1/archive_folders", json))
        .getAsJsonObject().getAsJsonObject("folder").get("id").getAsLong();
  }

  @Test
  public void showsFoldersOpensOneAndItsPdf() throws Exception {
    // This folder is held as the root. Shows and Clinics are made its children through parent_id.
    long root = folder("{\"name\":\"Archive\",\"tag\":\"1\"}");
    long shows = folder("{\"name\":\"Shows\",\"parent_id\":" + root + "}");
    folder("{\"name\":\"Clinics\",\"parent_id\":" + root + "}");
    // The file's URL points at the local server's /rules.pdf, which makes it a PDF document.
    server.request("POST", "/api/v1/archive_folders/" + shows + "/files",
        "{\"name\":\"Dressage rules\",\"asset_type\":\"document_asset\",\"file_url\":\"" + server.baseUrl() + "/rules.pdf\"}");

    LoggedInMainActivity main = MainScreen.open(server, app);
    MainScreen.openSection(main, "Archive");
    MainScreen.shown(main, ArchiveContentFragment.class);
    // The root's children appear first, and Clinics is one of them.
    AppDriver.waitFor(() -> AppDriver.visibleTexts(main).contains("Clinics"), 20000);
    MainScreen.tap(main.getWindow().getDecorView(), "Shows");
    AppDriver.waitFor(() -> AppDriver.visibleTexts(main).contains("Dressage rules"), 20000);
    // Once Shows is open, only its files are listed, so its sibling Clinics is gone.
    assertFalse(AppDriver.visibleTexts(main).contains("Clinics"));

    // The document asks for storage first; Android grants it, and with no PDF viewer on the device
    // the member is offered one.
    MainScreen.tap(main.getWindow().getDecorView(), "Dressage rules");
    // The shadow keeps the last permission request, with its code and permission list, so it can
    // be answered by hand.
    ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
    // Robolectric records the request as a started activity. Taking it here means the next wait
    // sees only what follows the grant.
    assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
    // Supplies one result per permission, two here, all granted.
    main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
        new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    Intent next = AppDriver.nextStartedActivity(app, 20000);
    // With no PDF viewer on the device, the app starts NoPdfViewerActivity.
    assertEquals(NoPdfViewerActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void subscriberOpensAllContentWithoutARootFolder() throws Exception {
    // The folder has no tag and no parent, so the archive has no root folder in this test.
    long shows = folder("{\"name\":\"Shows\"}");
    server.request("POST", "/api/v1/archive_folders/" + shows + "/files",
        "{\"name\":\"Dressage test\",\"asset_type\":\"video_asset\"}");
    Member rider = Member.signUp(server, "rider@example.com");
    // Records an Android subscription purchase for the rider before the app opens.
    rider.request("POST", "/api/v1/purchases/android", "{\"package_name\":\"" + app.getPackageName()
        + "\",\"type\":\"subs\",\"product_id\":\"monthly_subscription\",\"purchase_token\":\"t1\"}");

    // Opens the main screen as the rider, so the purchase applies.
    LoggedInMainActivity main = MainScreen.open(rider, app);
    MainScreen.openSection(main, "Archive");
    MainScreen.shown(main, ArchiveContentFragment.class);
    // Finds the "all content" entry by its string resource, not by a literal.
    MainScreen.tap(main.getWindow().getDecorView(), app.getString(R.string.all_content));
    Intent next = AppDriver.nextStartedActivity(app, 20000);
    assertEquals(ArchiveFolderActivity.class.getName(), next.getComponent().getClassName());

    Activity all = AppDriver.launch(next).get();
    // The started folder screen lists the file from the only folder.
    AppDriver.waitFor(() -> AppDriver.visibleTexts(all).contains("Dressage test"), 20000);
  }
}
