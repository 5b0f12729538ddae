/*
 * Part of the stand-in for the app's API server (see ApiServer): the devices that members register
 * for push notifications (POST /api/v1/device_tokens, DiscipleApi.registerForPush); logging out
 * (SessionEndpoints) drops the device whose registration id the app sends.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class PushEndpoints {

  /** A registered device: whose it is and the push service's id for it. */
  static final class DeviceToken {
    final String deviceId;
    final long userId;
    final String distribution;
    final String registrationId;

    DeviceToken(String deviceId, long userId, String distribution, String registrationId) {
      this.deviceId = deviceId;
      this.userId = userId;
      this.distribution = distribution;
      this.registrationId = registrationId;
    }

    JsonObject toJson() {
      JsonObject o = new JsonObject();
      o.addProperty("device_id", deviceId);
      o.addProperty("distribution", distribution);
      o.addProperty("registration_id", registrationId);
      return o;
    }
  }

  /** By device id: a device belongs to the member who registered it last. */
  private static final Map<String, DeviceToken> tokens = new LinkedHashMap<>();

  private PushEndpoints() {
  }

  static void install(ApiServer server) {
    server.signedIn("POST", "/api/v1/device_tokens", call -> {
      JsonObject body = call.json();
      String deviceId = SessionEndpoints.string(body, "device_id");
      String distribution = SessionEndpoints.string(body, "distribution");
      String registrationId = SessionEndpoints.string(body, "registration_id");
      if (blank(deviceId) || blank(distribution) || blank(registrationId)) {
        return ApiServer.Reply.error(422, "device_id, distribution and registration_id are required");
      }
      DeviceToken token = new DeviceToken(deviceId, call.user.id, distribution, registrationId);
      tokens.put(deviceId, token);
      return ApiServer.Reply.ok(token.toJson());
    });

    // The member's registered devices, as the server's push sender would read them.
    server.signedIn("GET", "/api/v1/device_tokens", call -> {
      JsonArray out = new JsonArray();
      for (DeviceToken token : tokens.values()) {
        if (token.userId == call.user.id) {
          out.add(token.toJson());
        }
      }
      JsonObject o = new JsonObject();
      o.add("device_tokens", out);
      return ApiServer.Reply.ok(o);
    });
  }

  /** Drops the member's device with this registration id, as logging out from it does. */
  static void forget(long userId, String registrationId) {
    tokens.values().removeIf(token ->
        token.userId == userId && token.registrationId.equals(registrationId));
  }

  private static boolean blank(String s) {
    return s == null || s.trim().isEmpty();
  }
}
