package uk.co.valroro.api.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.fragment.WallFragment;
import uk.co.valroro.fragment.WallFragmentTest;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.User;
import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;
import uk.co.valroro.testing.Member;

/** Analytics events go to the app's own endpoint, for the resource they are about. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class DiscipleAnalyticsServiceTest {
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

  private JsonArray eventsFor(String type, long id) {
    try {
      return new JsonParser().parse(server.request("GET",
          "/api/v2/analytics_events?resource_type=" + type + "&resource_id=" + id, null))
          .getAsJsonObject().getAsJsonArray("analytics_events");
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  @Test
  public void openingAPostIsCountedOnTheServer() throws Exception {
    Member other = Member.signUp(server, "groom@example.com");
    WallFragmentTest.post(other, "main", "Out on the downs");
    long postId = new JsonParser().parse(other.request("GET", "/api/v2/walls/main/recent_posts", null))
        .getAsJsonObject().getAsJsonArray("posts").get(0).getAsJsonObject().get("id").getAsLong();
    WallFragmentTest.signInApp(server, app, "rider@example.com");
    WallFragment wall = WallFragmentTest.openLandingWall(app);

    WallFragmentTest.row(wall, 0).findViewById(R.id.comment_button).performClick();
    AppDriver.launch(AppDriver.nextStartedActivity(app, 10000));
    AppDriver.waitFor(() -> eventsFor("Post", postId).size() == 1, 10000);
    JsonObject event = eventsFor("Post", postId).get(0).getAsJsonObject();
    assertEquals("analytics_event/post_detail_view", event.get("name").getAsString());
    assertEquals(User.load(app).getId(), event.get("user_id").getAsLong());
  }
}
