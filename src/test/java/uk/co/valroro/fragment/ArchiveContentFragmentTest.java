package uk.co.valroro.fragment;

import static org.junit.Assert.assertEquals;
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

import uk.co.valroro.activity.LoggedInMainActivity;
import uk.co.valroro.helpers.navmenu.UiSection;
import uk.co.valroro.model.NavigationDrawerElement;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.MainScreen;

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

  private long folder(String json) throws Exception {
    return new JsonParser().parse(server.request("POST", "/api/v1/archive_folders", json))
        .getAsJsonObject().getAsJsonObject("folder").get("id").getAsLong();
  }

  @Test
  public void showsFoldersAndOpensOne() throws Exception {
    long root = folder("{\"name\":\"Archive\",\"tag\":\"1\"}");
    long shows = folder("{\"name\":\"Shows\",\"parent_id\":" + root + "}");
    folder("{\"name\":\"Clinics\",\"parent_id\":" + root + "}");
    server.request("POST", "/api/v1/archive_folders/" + shows + "/files",
        "{\"name\":\"Badminton 2019\",\"asset_type\":\"document_asset\",\"file_url\":\"" + server.baseUrl() + "/b.pdf\"}");

    LoggedInMainActivity main = MainScreen.open(server, app);
    MainScreen.openSection(main, "Archive");
    ArchiveContentFragment fragment = MainScreen.shown(main, ArchiveContentFragment.class);
    try { AppDriver.waitFor(() -> AppDriver.visibleTexts(main).contains("Clinics"), 20000); } catch (AssertionError e) {
      System.out.println("TEXTS " + AppDriver.visibleTexts(main) + " " + fragment.getArguments() + " " + fragment.getView() + " items=" + fragment.items + " adapter=" + fragment.recyclerView.getAdapter() + " svc=" + fragment.getService());
      try { System.out.println("DIRECT " + fragment.getService().getAndCache(new uk.co.valroro.api.request.ArchiveRequest(1L, null, true, "1"))); } catch (Throwable t) { t.printStackTrace(System.out); }
      throw e; }
    System.out.println("TEXTS " + AppDriver.visibleTexts(main));
    assertTrue(AppDriver.visibleTexts(main).contains("Shows"));
  }
}
