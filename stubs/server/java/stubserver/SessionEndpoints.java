/*
 * Part of the stand-in for the app's API server (see ApiServer): configuration, startup, sign-up,
 * sign-in and sign-out, and the member's own account.
 */
package stubserver;

import com.google.gson.JsonObject;

final class SessionEndpoints {

  private SessionEndpoints() {
  }

  static void install(ApiServer server) {
    Store store = server.store;
    store.configuration = Store.data("configuration.json");

    server.open("GET", "/api/v1/configuration", call -> ApiServer.Reply.ok(store.configuration));

    server.signedIn("GET", "/api/v1/startup", call -> {
      JsonObject o = new JsonObject();
      o.add("user", call.user.toJson());
      JsonObject counts = new JsonObject();
      counts.addProperty("unread_messages", SocialEndpoints.current.unreadMessages(call.user.id));
      counts.addProperty("pending_friend_requests", SocialEndpoints.current.pendingRequests(call.user.id));
      counts.add("unread_posts", WallEndpoints.unreadPosts(store, call.user));
      o.add("notification_count_data", counts);
      JsonObject owned = new JsonObject();
      owned.add("products", Store.array(new java.util.ArrayList<JsonObject>()));
      for (String product : call.user.ownedProducts) {
        JsonObject p = new JsonObject();
        p.addProperty("name", product);
        owned.getAsJsonArray("products").add(p);
      }
      o.add("owned_products", owned);
      return ApiServer.Reply.ok(o);
    });

    server.open("POST", "/api/v1/accounts", call -> {
      JsonObject body = call.json();
      String email = string(body, "email");
      String password = string(body, "password");
      if (email == null || !email.contains("@") || password == null || password.isEmpty()) {
        return ApiServer.Reply.error(422, "Email and password are required");
      }
      if (store.userByEmail(email) != null) {
        JsonObject o = new JsonObject();
        JsonObject errors = new JsonObject();
        errors.addProperty("email", "taken");
        o.add("errors", errors);
        return new ApiServer.Reply(422, o.toString());
      }
      Store.User user = store.addUser(email, password, email.substring(0, email.indexOf('@')));
      if (body.has("terms_conditions_version")) {
        user.termsConditionsVersion = body.get("terms_conditions_version").getAsInt();
      }
      if (body.has("privacy_policy_version")) {
        user.privacyPolicyVersion = body.get("privacy_policy_version").getAsInt();
      }
      JsonObject o = new JsonObject();
      o.add("user", user.toJson());
      return ApiServer.Reply.ok(o);
    });

    server.open("POST", "/api/v1/sessions", call -> {
      JsonObject body = call.json();
      Store.User user = store.userByEmail(string(body, "email"));
      if (user == null || !user.password.equals(string(body, "password"))) {
        return ApiServer.Reply.error(403, "Invalid email or password");
      }
      return ApiServer.Reply.ok(signedIn(store, user));
    });

    server.signedIn("DELETE", "/api/v1/session", call -> {
      store.sessions.remove(call.headers.get("x-secret-id"));
      PushEndpoints.forget(call.user.id, call.query.get("registration_id"));
      return ApiServer.Reply.ok(new JsonObject());
    });

    server.signedIn("GET", "/api/v1/account", call -> {
      JsonObject o = new JsonObject();
      o.add("user", call.user.toJson());
      return ApiServer.Reply.ok(o);
    });

    server.signedIn("PUT", "/api/v1/account", call -> {
      JsonObject body = call.json();
      JsonObject fields = body.has("user") ? body.getAsJsonObject("user") : body;
      String displayName = string(fields, "display_name");
      if (displayName != null) {
        if (displayName.trim().length() < 3) {
          return fieldError("display_name", "too_short");
        }
        for (Store.User other : store.users.values()) {
          if (other != call.user && displayName.equalsIgnoreCase(other.displayName)) {
            return fieldError("display_name", "taken");
          }
        }
        call.user.displayName = displayName;
      }
      String email = string(fields, "email");
      if (email != null) {
        Store.User other = store.userByEmail(email);
        if (!email.contains("@") || (other != null && other != call.user)) {
          return ApiServer.Reply.error(422, "Email is invalid or taken");
        }
        call.user.email = email;
      }
      String password = string(fields, "password");
      if (password != null && !password.isEmpty()) {
        call.user.password = password;
      }
      JsonObject o = new JsonObject();
      o.add("user", call.user.toJson());
      return ApiServer.Reply.ok(o);
    });
  }

  /** What a sign-in answers: the session's secrets and the user. */
  static JsonObject signedIn(Store store, Store.User user) {
    JsonObject o = new JsonObject();
    o.add("authentication_token", store.openSession(user).toJson());
    o.add("user", user.toJson());
    return o;
  }

  /** A 422 reply that names the field at fault, as {"errors": {"field": "code"}}. */
  static ApiServer.Reply fieldError(String field, String code) {
    JsonObject errors = new JsonObject();
    errors.addProperty(field, code);
    JsonObject o = new JsonObject();
    o.add("errors", errors);
    return new ApiServer.Reply(422, o.toString());
  }

  static String string(JsonObject o, String key) {
    return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
  }
}
