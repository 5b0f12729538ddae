/*
 * Part of the stand-in for the app's API server (see ApiServer): hashtags (search by prefix over
 * the hashtags that posts carry, a hashtag's posts, follow and unfollow, the hashtags followed)
 * and the members that may be @-mentioned. Hashtags are kept in lower case without their "#" and
 * answered with it, as the app tells a hashtag wall by its "#".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class HashtagEndpoints {

  /** The hashtags each member follows, by user id, in the order followed (lower case, no "#"). */
  private static final Map<Long, Set<String>> followed = new HashMap<>();

  private HashtagEndpoints() {
  }

  static void install(ApiServer server) {
    Store store = server.store;

    // Suggestions: the hashtags of posts that start with the text, most used first. The reply is
    // one object whose values are the items.
    server.signedIn("GET", "/api/v2/hashtags", call -> {
      String text = normalize(call.query.get("text"));
      Map<String, Integer> counts = counts(store);
      List<String> found = new ArrayList<>();
      for (String tag : counts.keySet()) {
        if (tag.startsWith(text)) {
          found.add(tag);
        }
      }
      found.sort((a, b) -> counts.get(b) - counts.get(a));
      JsonObject o = new JsonObject();
      for (String tag : found) {
        o.add(tag, item(tag, counts.get(tag)));
      }
      return ApiServer.Reply.ok(o);
    });

    server.signedIn("GET", "/api/v2/hashtags/{text}/posts", call -> {
      String text = normalize(call.path.get("text"));
      if (text.isEmpty()) {
        return ApiServer.Reply.error(422, "A hashtag is required");
      }
      List<JsonObject> posts = new ArrayList<>();
      for (JsonObject post : store.posts.values()) {
        if (tags(post).contains(text)) {
          posts.add(0, WallEndpoints.asSeenBy(call.user, post));
        }
      }
      JsonObject o = new JsonObject();
      o.add("posts", Store.array(posts));
      o.add("meta", new JsonObject());
      return ApiServer.Reply.ok(o);
    });

    server.signedIn("PUT", "/api/v2/hashtags/{text}/follow", call -> {
      String text = normalize(call.path.get("text"));
      if (text.isEmpty() || !text.matches("\\w+")) {
        return ApiServer.Reply.error(422, "Not a hashtag");
      }
      followed.computeIfAbsent(call.user.id, id -> new LinkedHashSet<>()).add(text);
      return ApiServer.Reply.ok(new JsonObject());
    });

    server.signedIn("DELETE", "/api/v2/hashtags/{text}/follow", call -> {
      Set<String> mine = followed.get(call.user.id);
      if (mine == null || !mine.remove(normalize(call.path.get("text")))) {
        return ApiServer.Reply.error(404, "Not following this hashtag");
      }
      return ApiServer.Reply.ok(new JsonObject());
    });

    server.signedIn("GET", "/api/v2/followed_hashtags", call -> {
      Map<String, Integer> counts = counts(store);
      JsonArray items = new JsonArray();
      for (String tag : followed.getOrDefault(call.user.id, new LinkedHashSet<>())) {
        items.add(item(tag, counts.getOrDefault(tag, 0)));
      }
      JsonObject o = new JsonObject();
      o.add("hashtags", items);
      o.add("meta", new JsonObject());
      return ApiServer.Reply.ok(o);
    });

    // Members whose display name starts with the text (any word of it), not the member asking.
    server.signedIn("GET", "/api/v2/users/mentionables", call -> {
      String name = call.query.getOrDefault("display_name", "").toLowerCase(Locale.ROOT);
      JsonArray users = new JsonArray();
      for (Store.User user : store.users.values()) {
        if (user == call.user || user.displayName == null) {
          continue;
        }
        String display = user.displayName.toLowerCase(Locale.ROOT);
        if (display.startsWith(name) || display.contains(" " + name)) {
          JsonObject u = new JsonObject();
          u.addProperty("id", user.id);
          u.addProperty("display_name", user.displayName);
          u.addProperty("verified", false);
          users.add(u);
        }
      }
      JsonObject o = new JsonObject();
      o.add("users", users);
      return ApiServer.Reply.ok(o);
    });
  }

  /** Lower case, without a leading "#". */
  private static String normalize(String text) {
    if (text == null) {
      return "";
    }
    text = text.trim();
    while (text.startsWith("#")) {
      text = text.substring(1);
    }
    return text.toLowerCase(Locale.ROOT);
  }

  private static Set<String> tags(JsonObject post) {
    Set<String> out = new LinkedHashSet<>();
    if (post.has("hashtags")) {
      for (JsonElement tag : post.getAsJsonArray("hashtags")) {
        out.add(normalize(tag.getAsJsonObject().get("text").getAsString()));
      }
    }
    return out;
  }

  /** How many posts carry each hashtag. */
  private static Map<String, Integer> counts(Store store) {
    Map<String, Integer> counts = new LinkedHashMap<>();
    for (JsonObject post : store.posts.values()) {
      for (String tag : tags(post)) {
        counts.merge(tag, 1, Integer::sum);
      }
    }
    return counts;
  }

  private static JsonObject item(String tag, int count) {
    JsonObject o = new JsonObject();
    o.addProperty("text", "#" + tag);
    o.addProperty("count", count);
    return o;
  }
}
