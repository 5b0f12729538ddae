/*
 * Part of the stand-in for the app's API server (see ApiServer): members' profiles and their recent
 * posts, following and blocking other members, the avatar, the notification settings, the posts
 * whose notifications a member muted and the mailing lists that a member may join
 * (mailing_lists.json). Who joined a list is open to read, as the list's sender would.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class ProfileEndpoints {

  /** The notification kinds that a member may block, as the app names them. */
  static final String[] NOTIFICATION_KINDS = {
      "new_artist_post_blocked", "livestream_start_blocked", "new_message_in_conversation_blocked",
      "new_friendship_request_blocked", "new_comment_in_user_post_blocked",
      "new_friend_comment_in_user_post_blocked", "new_mention_blocked"};

  /** Who follows whom: follower id -> followed ids. */
  static final Map<Long, Set<Long>> follows = new HashMap<>();
  /** Who blocked whom: member id -> ignored ids. */
  static final Map<Long, Set<Long>> ignores = new HashMap<>();
  /** Each member's blocked notification kinds: member id -> kind -> blocked. */
  static final Map<Long, Map<String, Boolean>> notificationBlocks = new HashMap<>();
  /** Each member's muted posts: member id -> post id -> block id. */
  static final Map<Long, Map<Long, Long>> postNotificationBlocks = new HashMap<>();
  /** The mailing lists that members may join (id -> name), and who joined them. */
  static final Map<String, String> mailingLists = new LinkedHashMap<>();
  static final Map<String, Set<Long>> mailingListMembers = new HashMap<>();

  private ProfileEndpoints() {
  }

  static void install(ApiServer server) {
    Store store = server.store;
    for (JsonElement list : Store.data("mailing_lists.json").getAsJsonArray("mailing_lists")) {
      mailingLists.put(list.getAsJsonObject().get("id").getAsString(), list.getAsJsonObject().get("name").getAsString());
    }

    server.signedIn("GET", "/api/v1/accounts/{id}", call -> {
      Store.User other = user(store, call.path.get("id"));
      if (other == null || blocked(other.id, call.user.id)) {
        return ApiServer.Reply.error(404, "No such user");
      }
      JsonObject o = new JsonObject();
      o.add("user", participant(call.user, other));
      return ApiServer.Reply.ok(o);
    });

    server.signedIn("PUT", "/api/v2/followed_users/{user_id}", call -> {
      Store.User other = user(store, call.path.get("user_id"));
      if (other == null || other == call.user || blocked(other.id, call.user.id)) {
        return ApiServer.Reply.error(other == null ? 404 : 422, "Can't follow this user");
      }
      follows.computeIfAbsent(call.user.id, k -> new LinkedHashSet<>()).add(other.id);
      return ApiServer.Reply.ok(new JsonObject());
    });

    server.signedIn("DELETE", "/api/v2/followed_users/{user_id}", call -> {
      Store.User other = user(store, call.path.get("user_id"));
      Set<Long> followed = follows.get(call.user.id);
      if (other == null || followed == null || !followed.remove(other.id)) {
        return ApiServer.Reply.error(404, "Not following this user");
      }
      return ApiServer.Reply.ok(new JsonObject());
    });

    server.signedIn("POST", "/api/v1/accounts/{user_id}/ignore", call -> {
      Store.User other = user(store, call.path.get("user_id"));
      if (other == null) {
        return ApiServer.Reply.error(404, "No such user");
      }
      if (other == call.user) {
        return ApiServer.Reply.error(422, "Can't block yourself");
      }
      ignores.computeIfAbsent(call.user.id, k -> new LinkedHashSet<>()).add(other.id);
      // Blocking ends following both ways.
      follows.getOrDefault(call.user.id, new LinkedHashSet<>()).remove(other.id);
      follows.getOrDefault(other.id, new LinkedHashSet<>()).remove(call.user.id);
      return ApiServer.Reply.ok(new JsonObject());
    });

    server.signedIn("POST", "/api/v1/account/avatar", call -> {
      String image = SessionEndpoints.string(call.json(), "image");
      if (image == null || image.trim().isEmpty()) {
        return ApiServer.Reply.error(422, "An image is required");
      }
      call.user.avatarUrl = image;
      JsonObject o = new JsonObject();
      o.add("avatar", call.user.toJson().get("avatar"));
      return ApiServer.Reply.ok(o);
    });

    server.signedIn("GET", "/api/v1/notification_blocks", call -> {
      JsonObject o = new JsonObject();
      o.add("notification_blocks", blocks(call.user.id));
      return ApiServer.Reply.ok(o);
    });

    server.signedIn("POST", "/api/v1/notification_blocks", call -> {
      JsonObject body = call.json();
      if (!body.has("notification_blocks") || !body.get("notification_blocks").isJsonObject()) {
        return ApiServer.Reply.error(422, "notification_blocks is required");
      }
      JsonObject given = body.getAsJsonObject("notification_blocks");
      Map<String, Boolean> stored = notificationBlocks.computeIfAbsent(call.user.id, k -> new HashMap<>());
      for (String kind : NOTIFICATION_KINDS) {
        if (given.has(kind)) {
          stored.put(kind, given.get(kind).getAsBoolean());
        }
      }
      JsonObject o = new JsonObject();
      o.add("notification_blocks", blocks(call.user.id));
      return ApiServer.Reply.ok(o);
    });

    // A post's notifications, muted by the member: the block while there is one, 404 otherwise.
    server.signedIn("GET", "/api/v1/posts/{post_id}/post_notification_block", call -> {
      long postId = Store.id(call.path.get("post_id"));
      Long block = postNotificationBlocks.getOrDefault(call.user.id, new HashMap<>()).get(postId);
      if (block == null) {
        return ApiServer.Reply.error(404, "Not muted");
      }
      return ApiServer.Reply.ok(postNotificationBlock(block, postId));
    });

    server.signedIn("POST", "/api/v1/posts/{post_id}/post_notification_block", call -> {
      long postId = Store.id(call.path.get("post_id"));
      if (!store.posts.containsKey(postId)) {
        return ApiServer.Reply.error(404, "Post not found");
      }
      Map<Long, Long> muted = postNotificationBlocks.computeIfAbsent(call.user.id, k -> new HashMap<>());
      if (muted.containsKey(postId)) {
        return ApiServer.Reply.error(422, "Already muted");
      }
      muted.put(postId, store.newId());
      return ApiServer.Reply.ok(postNotificationBlock(muted.get(postId), postId));
    });

    server.signedIn("DELETE", "/api/v1/posts/{post_id}/post_notification_block", call -> {
      Map<Long, Long> muted = postNotificationBlocks.get(call.user.id);
      if (muted == null || muted.remove(Store.id(call.path.get("post_id"))) == null) {
        return ApiServer.Reply.error(404, "Not muted");
      }
      return ApiServer.Reply.ok(new JsonObject());
    });

    server.signedIn("GET", "/api/v2/mailing_lists", call -> {
      JsonArray lists = new JsonArray();
      for (Map.Entry<String, String> list : mailingLists.entrySet()) {
        JsonObject o = new JsonObject();
        o.addProperty("id", list.getKey());
        o.addProperty("name", list.getValue());
        lists.add(o);
      }
      JsonObject o = new JsonObject();
      o.add("mailing_lists", lists);
      return ApiServer.Reply.ok(o);
    });

    server.signedIn("POST", "/api/v2/mailing_lists/{list_id}/registration", call -> {
      String id = call.path.get("list_id");
      if (!mailingLists.containsKey(id)) {
        return ApiServer.Reply.error(404, "No such mailing list");
      }
      mailingListMembers.computeIfAbsent(id, k -> new LinkedHashSet<>()).add(call.user.id);
      return ApiServer.Reply.ok(new JsonObject());
    });

    server.open("GET", "/api/v2/mailing_lists/{list_id}/members", call -> {
      JsonArray ids = new JsonArray();
      mailingListMembers.getOrDefault(call.path.get("list_id"), new LinkedHashSet<>()).forEach(ids::add);
      JsonObject o = new JsonObject();
      o.add("user_ids", ids);
      return ApiServer.Reply.ok(o);
    });
  }

  /** Whether the member has blocked the other. */
  static boolean blocked(long member, long other) {
    return ignores.getOrDefault(member, new LinkedHashSet<>()).contains(other);
  }

  static JsonObject blocks(long userId) {
    Map<String, Boolean> stored = notificationBlocks.getOrDefault(userId, new HashMap<>());
    JsonObject o = new JsonObject();
    for (String kind : NOTIFICATION_KINDS) {
      o.addProperty(kind, stored.getOrDefault(kind, false));
    }
    return o;
  }

  /** {"post_notification_block": {"id", "post_id"}}. */
  private static JsonObject postNotificationBlock(long id, long postId) {
    JsonObject block = new JsonObject();
    block.addProperty("id", id);
    block.addProperty("post_id", postId);
    JsonObject o = new JsonObject();
    o.add("post_notification_block", block);
    return o;
  }

  /** Another member as the viewer sees them (Participant, snake_case keys). */
  static JsonObject participant(Store.User viewer, Store.User other) {
    JsonObject user = other.toJson();
    JsonObject o = new JsonObject();
    o.addProperty("id", other.id);
    o.addProperty("display_name", other.displayName);
    if (user.has("avatar")) {
      o.add("avatar", user.get("avatar"));
    }
    o.add("relationship", SocialEndpoints.current.participant(viewer, other).get("relationship"));
    o.addProperty("accepts_friend_requests", viewer.id != other.id);
    o.addProperty("followable", viewer.id != other.id);
    o.addProperty("followed", follows.getOrDefault(viewer.id, new LinkedHashSet<>()).contains(other.id));
    o.addProperty("verified", user.get("verified").getAsBoolean());
    return o;
  }

  static Store.User user(Store store, String id) {
    try {
      return store.users.get(Long.parseLong(id));
    } catch (NumberFormatException e) {
      return null;
    }
  }
}
