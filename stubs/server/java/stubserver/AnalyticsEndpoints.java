/*
 * Part of the stand-in for the app's API server (see ApiServer): the app's own analytics events.
 * Each event names a known resource type and a resource; further query parameters are kept as the
 * event's options. The events recorded for a resource can be read back, as the server's reports do.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class AnalyticsEndpoints {

  private static final List<String> RESOURCE_TYPES = Arrays.asList("Post", "Video", "Track", "User");

  /** Every event recorded, oldest first. */
  static final List<JsonObject> events = new ArrayList<>();

  private AnalyticsEndpoints() {
  }

  static void install(ApiServer server) {
    server.open("POST", "/api/v2/analytics_events", call -> {
      String name = call.query.get("name");
      String type = call.query.get("resource_type");
      String id = call.query.get("resource_id");
      if (name == null || !name.startsWith("analytics_event/")) {
        return ApiServer.Reply.error(422, "Unknown event name");
      }
      if (!RESOURCE_TYPES.contains(type) || id == null || id.isEmpty()) {
        return ApiServer.Reply.error(422, "A resource type and id are required");
      }
      JsonObject event = new JsonObject();
      event.addProperty("name", name);
      event.addProperty("resource_type", type);
      event.addProperty("resource_id", id);
      if (call.user != null) {
        event.addProperty("user_id", call.user.id);
      }
      JsonObject options = new JsonObject();
      for (Map.Entry<String, String> e : call.query.entrySet()) {
        if (!e.getKey().equals("name") && !e.getKey().equals("resource_type") && !e.getKey().equals("resource_id")) {
          options.addProperty(e.getKey(), e.getValue());
        }
      }
      event.add("options", options);
      events.add(event);
      return ApiServer.Reply.ok(new JsonObject());
    });

    server.open("GET", "/api/v2/analytics_events", call -> {
      JsonArray out = new JsonArray();
      for (JsonObject event : events) {
        if (event.get("resource_type").getAsString().equals(call.query.get("resource_type"))
            && event.get("resource_id").getAsString().equals(call.query.get("resource_id"))) {
          out.add(event);
        }
      }
      JsonObject o = new JsonObject();
      o.add("analytics_events", out);
      return ApiServer.Reply.ok(o);
    });
  }
}
