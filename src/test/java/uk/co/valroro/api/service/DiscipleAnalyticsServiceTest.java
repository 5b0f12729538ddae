package uk.co.valroro.api.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.testing.ApiServerProcess;
import uk.co.valroro.testing.AppDriver;

/** Analytics events go to the app's own endpoint, with their resource and options. */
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

  private JsonArray eventsFor(String type, String id) throws Exception {
    return new JsonParser().parse(server.request("GET",
        "/api/v2/analytics_events?resource_type=" + type + "&resource_id=" + id, null))
        .getAsJsonObject().getAsJsonArray("analytics_events");
  }

  @Test
  public void eventReachesTheServer() throws Exception {
    new DiscipleAnalyticsService().sendAnalyticsEvent(DiscipleAnalyticsService.EventType.POST_ACTION_TAP,
        "42", Collections.singletonMap("url", "https://shop.example.com/"));

    AppDriver.waitFor(() -> {
      try {
        return eventsFor("Post", "42").size() == 1;
      } catch (Exception e) {
        throw new AssertionError(e);
      }
    }, 20000);
    JsonObject event = eventsFor("Post", "42").get(0).getAsJsonObject();
    assertEquals("analytics_event/post_action_tap", event.get("name").getAsString());
    assertEquals("https://shop.example.com/", event.getAsJsonObject("options").get("url").getAsString());
  }
}
