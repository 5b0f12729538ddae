/*
 * A single test creates a root folder with three image files and opens the Archive section. It
 * taps the search icon once it is visible, types "grey derby" and submits with the IME search
 * action. The results arrive in a new ArchiveSearchFragment instance. The test waits for the
 * change of instance, then checks that only the file matching both words is shown and that the
 * query text is kept.
 */
package uk.co.valroro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.activity.LoggedInMainActivity;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.MainScreen;

/** Archive search, opened from the archive's search icon: finds files by the words typed. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ArchiveSearchFragmentTest {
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
   * The name and description go into the JSON without escaping, so they must not contain a quote
   * or a backslash.
   */
  private void file(long folder, String name, String description) throws Exception {
    server.request("POST", "/api/v1/archive_folders/" + folder + "/files", "{\"name\":\"" + name
        + "\",\"description\":\"" + description + "\",\"asset_type\":\"image_asset\"}");
  }

  @Test
  public void findsFilesByWords() throws Exception {
    long root = new JsonParser().parse(server.request("POST", "/api/v1/archive_folders",
        "{\"name\":\"Archive\",\"tag\":\"1\"}")).getAsJsonObject().getAsJsonObject("folder").get("id").getAsLong();
    // Only this file has "grey" and "derby" together: "Grey pony" lacks "derby" and "Bay gelding"
    // lacks "grey".
    file(root, "Grey mare jumping", "Hickstead derby");
    file(root, "Grey pony", "Pony club");
    file(root, "Bay gelding", "Hickstead derby");

    LoggedInMainActivity main = MainScreen.open(server, app);
    MainScreen.openSection(main, "Archive");
    MainScreen.shown(main, ArchiveContentFragment.class);
    View searchIcon = main.findViewById(R.id.search_indicator);
    // The search icon appears only after the archive has loaded.
    AppDriver.waitFor(() -> searchIcon.getVisibility() == View.VISIBLE, 20000);
    searchIcon.performClick();

    ArchiveSearchFragment search = MainScreen.shown(main, ArchiveSearchFragment.class);
    EditText query = search.getView().findViewById(R.id.archive_search_query);
    query.setText("grey derby");
    // Submits the search as the keyboard's search key would.
    query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    // The search counts as done when a different fragment instance is shown.
    AppDriver.waitFor(() -> MainScreen.shown(main, ArchiveSearchFragment.class) != search, 20000);
    ArchiveSearchFragment results = MainScreen.shown(main, ArchiveSearchFragment.class);
    AppDriver.waitFor(() -> MainScreen.texts(results.getView()).contains("Grey mare jumping"), 20000);
    assertFalse(MainScreen.texts(results.getView()).contains("Grey pony"));
    assertFalse(MainScreen.texts(results.getView()).contains("Bay gelding"));
    // The results fragment must still show the query that was typed.
    assertEquals("grey derby", ((EditText) results.getView().findViewById(R.id.archive_search_query)).getText().toString());
  }
}
