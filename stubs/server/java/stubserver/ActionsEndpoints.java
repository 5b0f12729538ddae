/*
 * Part of the stand-in for the app's API server (see ApiServer): acting on posts and comments:
 * likes, the member's likes among some items, comments (list, add, delete), reports, reposts,
 * deleting a post and its share link. Posts live in Store.posts; likes, comments and reports here.
 * Comments are on posts or on archive files (an article's comments). Who may repost is set on the
 * account by the admins' tool (role, accessible walls), whose route is open so that a test can set
 * it as an admin would.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The likes, comments, reports and share links live in static maps, so they outlive any one
 * ApiServer and every server installed in the same class loader shares them; posts, users and new
 * ids come from the Store of the server passed to install.
 */
final class ActionsEndpoints {

  /** Who liked what: "posts/12" or "comments/7" -> user ids. */
  private static final Map<String, Set<Long>> likes = new HashMap<>();
  /** Comments by id (as the app reads a comment), with "post_id" and "type" kept beside. */
  static final Map<Long, JsonObject> comments = new LinkedHashMap<>();
  /** Reports: "posts/12" or "comments/7" -> reporting user ids. */
  static final Map<String, Set<Long>> reports = new HashMap<>();
  /** Share links handed out: post id -> url. */
  static final Map<Long, String> shareLinks = new HashMap<>();

  private ActionsEndpoints() {
  }

  /**
   * Returns the stored set itself, not a copy, so its size follows later likes and unlikes; a post
   * never liked gets the shared empty set, which rejects changes, so callers only read it.
   */
  static Set<Long> likes(long postId) {
    return likes.getOrDefault("posts/" + postId, Collections.emptySet());
  }

  /**
   * Counts only the likes on the post itself; likes on its comments are kept under "comments/"
   * keys and are not included.
   */
  static int likesCount(JsonObject post) {
    return likes(post.get("id").getAsLong()).size();
  }

  /** The roles that an account may hold (User.RoleType), and those that may repost. */
  private static final List<String> ROLES = Arrays.asList("anonymous", "user", "contributor",
      "artist", "manager", "moderator", "administrator");
  /**
   * Reposting also needs the target wall in the account's accessible walls, so an administrator or
   * moderator is refused even with the right wall.
   */
  private static final List<String> REPOSTERS = Arrays.asList("contributor", "artist");

  /**
   * Scans every stored comment, so the cost grows with all comments; file comments also keep the
   * file's id in "post_id", so the count covers whichever item holds that id.
   */
  static int commentsCount(long postId) {
    int n = 0;
    for (JsonObject c : comments.values()) {
      if (c.get("post_id").getAsLong() == postId) {
        n++;
      }
    }
    return n;
  }

  /**
   * The handlers keep the Store captured here and so see its later changes; signedIn routes read
   * call.user, while the admin route is opened with server.open.
   */
  static void install(ApiServer server) {
    Store store = server.store;

    server.signedIn("POST", "/api/v1/{type}/{id}/like", call -> {
      // A type other than "posts" or "comments", or an id with no item, gives null and so 404; a
      // non-numeric id makes Long.parseLong throw first.
      String key = likeable(store, call);
      if (key == null) {
        return ApiServer.Reply.error(404, "Not found");
      }
      // LinkedHashSet.add returns false for a member who already liked the item, which becomes
      // 422; the set is created on the first like and stays even when it later empties.
      if (!likes.computeIfAbsent(key, k -> new LinkedHashSet<>()).add(call.user.id)) {
        return ApiServer.Reply.error(422, "Already liked");
      }
      return ApiServer.Reply.ok(new JsonObject());
    });

    server.signedIn("DELETE", "/api/v1/{type}/{id}/like", call -> {
      String key = likeable(store, call);
      if (key == null) {
        return ApiServer.Reply.error(404, "Not found");
      }
      // The membership test comes first, so an item that was never liked answers 404 and the
      // likes.get(key) on the next line can't be null.
      if (!likes.getOrDefault(key, Collections.emptySet()).contains(call.user.id)) {
        return ApiServer.Reply.error(404, "Not liked");
      }
      likes.get(key).remove(call.user.id);
      return ApiServer.Reply.ok(new JsonObject());
    });

    // GET /api/v2/account/likes?likeable_type=Post&likeable_ids[]=1&likeable_ids[]=2; the query
    // map keeps one value per key, so the raw query is read again for the ids.
    server.signedIn("GET", "/api/v2/account/likes", call -> {
      String type = call.query.get("likeable_type");
      if (type == null) {
        return ApiServer.Reply.error(422, "likeable_type is required");
      }
      // Builds the like-key prefix from the type: "Post" gives "posts", "Comment" gives
      // "comments"; any other type gives a prefix with no likes and so an empty list.
      String collection = type.toLowerCase() + "s";
      JsonArray out = new JsonArray();
      // The ids come back in query order, and a repeated id yields a repeated entry; for ids 4 and
      // 9 with type Post, the keys checked are "posts/4" and "posts/9".
      for (String id : queryAll(call.rawQuery, "likeable_ids[]")) {
        if (likes.getOrDefault(collection + "/" + id, Collections.emptySet()).contains(call.user.id)) {
          JsonObject like = new JsonObject();
          // Only an id that matched a stored key reaches this parse, and those keys were built
          // from parsed longs, so the id is plain digits.
          like.addProperty("likeable_id", Long.parseLong(id));
          like.addProperty("likeable_type", type);
          out.add(like);
        }
      }
      JsonObject o = new JsonObject();
      o.add("likes", out);
      return ApiServer.Reply.ok(o);
    });

    // The same handler serves the comment list with and without a trailing slash.
    ApiServer.Handler listComments = call -> {
      Long commented = commentable(store, call);
      if (commented == null) {
        return ApiServer.Reply.error(404, "Not found");
      }
      // The comments map keeps creation order, so this list starts oldest first.
      List<JsonObject> list = new ArrayList<>();
      for (JsonObject c : comments.values()) {
        if (c.get("post_id").getAsLong() == commented) {
          list.add(c);
        }
      }
      // sort_order=desc: newest first; limit per page.
      if (!"asc".equals(call.query.get("sort_order"))) {
        // Any sort_order other than "asc", including none, reverses the list to newest first.
        Collections.reverse(list);
      }
      int limit = call.query.containsKey("limit") ? Integer.parseInt(call.query.get("limit")) : 10;
      int page = call.query.containsKey("page") ? Integer.parseInt(call.query.get("page")) : 1;
      // With 25 comments and limit 10, page 3 gives from 20 and to 25; page 4 gives from 25 and to
      // 25, which is an empty page.
      int from = Math.min((page - 1) * limit, list.size());
      int to = Math.min(from + limit, list.size());
      JsonArray out = new JsonArray();
      for (JsonObject c : list.subList(from, to)) {
        // The copy keeps the viewer's "liked" flag out of the stored comment, which other members
        // also read.
        JsonObject shown = c.deepCopy();
        shown.addProperty("liked",
            likes.getOrDefault("comments/" + c.get("id").getAsLong(), Collections.emptySet())
                .contains(call.user.id));
        out.add(shown);
      }
      JsonObject meta = new JsonObject();
      // The "next" link is given only while comments remain past this page: 25 comments, limit 10,
      // page 2 gives to 20 and next_page 3; it is rebuilt from the Host header and the path, with
      // sort_order desc when none was sent.
      if (to < list.size()) {
        meta.addProperty("next", "http://" + call.headers.get("host") + "/api/v1/"
            + call.path.get("type") + "/" + call.path.get("id") + "/comments?limit=" + limit
            + "&sort_order=" + call.query.getOrDefault("sort_order", "desc") + "&page=" + (page + 1));
        meta.addProperty("next_page", page + 1);
      }
      JsonObject o = new JsonObject();
      o.add("comments", out);
      o.add("meta", meta);
      return ApiServer.Reply.ok(o);
    };
    server.signedIn("GET", "/api/v1/{type}/{id}/comments", listComments);
    server.signedIn("GET", "/api/v1/{type}/{id}/comments/", listComments);

    server.signedIn("POST", "/api/v1/{type}/{id}/comments", call -> {
      Long commented = commentable(store, call);
      if (commented == null) {
        return ApiServer.Reply.error(404, "Not found");
      }
      JsonObject body = call.json();
      String content = SessionEndpoints.string(body, "content");
      // A comment with images, gif_ids or a sticker_id that is not JSON null may have empty or
      // missing content.
      boolean media = (body.has("images") && !body.get("images").isJsonNull())
          || (body.has("gif_ids") && !body.get("gif_ids").isJsonNull())
          || (body.has("sticker_id") && !body.get("sticker_id").isJsonNull());
      if ((content == null || content.trim().isEmpty()) && !media) {
        return ApiServer.Reply.error(422, "A comment can't be empty");
      }
      JsonObject c = new JsonObject();
      // The id is drawn before the mention and sticker checks, so a rejected comment still uses
      // one up.
      c.addProperty("id", store.newId());
      c.addProperty("content", content);
      c.addProperty("published_at", Instant.now().toString());
      c.add("author", call.user.toJson());
      JsonArray mentions = new JsonArray();
      if (body.has("mentions") && body.get("mentions").isJsonArray()) {
        // Every mentioned id must be a known user whose mention PostingEndpoints.mention finds in
        // the text; the first one that fails rejects the whole comment and nothing is stored.
        for (com.google.gson.JsonElement userId : body.getAsJsonArray("mentions")) {
          if (!store.users.containsKey(userId.getAsLong())) {
            return ApiServer.Reply.error(422, "Unknown user " + userId);
          }
          JsonObject mention = PostingEndpoints.mention(store, userId.getAsLong(), content);
          if (mention == null) {
            return ApiServer.Reply.error(422, "The text doesn't mention user " + userId);
          }
          mentions.add(mention);
        }
      }
      c.add("mentions", mentions);
      c.add("hashtags", PostingEndpoints.hashtags(content));
      if (body.has("sticker_id") && !body.get("sticker_id").isJsonNull()) {
        try {
          // A SecurityException from PostingEndpoints.sticker becomes 403 with its message; Gson's
          // add stores a Java null as JsonNull, which the next check turns into 422.
          c.add("sticker", PostingEndpoints.sticker(body.get("sticker_id").getAsLong(), call.user));
        } catch (SecurityException e) {
          return ApiServer.Reply.error(403, e.getMessage());
        }
        if (c.get("sticker").isJsonNull()) {
          return ApiServer.Reply.error(422, "Unknown sticker");
        }
      }
      // "post_id" and "type" (posts, articles or files, taken from the path) are added after every
      // check, stored with the comment and sent in the reply and the list.
      c.addProperty("post_id", commented);
      c.addProperty("type", call.path.get("type"));
      comments.put(c.get("id").getAsLong(), c);
      JsonObject o = new JsonObject();
      o.add("comment", c);
      return ApiServer.Reply.ok(o);
    });

    server.signedIn("DELETE", "/api/v1/comments/{id}", call -> {
      // Any comment id is accepted here, whatever it was posted on.
      JsonObject c = comments.get(Long.parseLong(call.path.get("id")));
      if (c == null) {
        return ApiServer.Reply.error(404, "Comment not found");
      }
      if (c.getAsJsonObject("author").get("id").getAsLong() != call.user.id) {
        return ApiServer.Reply.error(403, "Only the author may delete a comment");
      }
      // Only the comment goes; its likes and reports stay in their maps, and likeable answers 404
      // for it afterwards.
      comments.remove(c.get("id").getAsLong());
      return ApiServer.Reply.ok(new JsonObject());
    });

    server.signedIn("DELETE", "/api/v1/posts/{id}", call -> {
      long id = Long.parseLong(call.path.get("id"));
      JsonObject post = store.posts.get(id);
      if (post == null) {
        return ApiServer.Reply.error(404, "Post not found");
      }
      if (post.getAsJsonObject("author").get("id").getAsLong() != call.user.id) {
        return ApiServer.Reply.error(403, "Only the author may delete a post");
      }
      // A repost holds a deep copy of its original under "reposted_from", so the original's id is
      // compared there; while any repost of it exists, the post can't be deleted.
      for (JsonObject other : store.posts.values()) {
        if (other.has("reposted_from") && other.getAsJsonObject("reposted_from").get("id").getAsLong() == id) {
          JsonObject o = new JsonObject();
          JsonObject errors = new JsonObject();
          errors.addProperty("post", "cannot_delete_reposted_post");
          o.add("errors", errors);
          // This answer is built by hand so its body carries an "errors" object naming the post
          // field, instead of the body of Reply.error.
          return new ApiServer.Reply(422, o.toString());
        }
      }
      store.posts.remove(id);
      // Comments on the post go with it; its likes stay under "posts/" keys, though likeable no
      // longer finds the post.
      comments.values().removeIf(c -> c.get("post_id").getAsLong() == id);
      return ApiServer.Reply.ok(new JsonObject());
    });

    server.signedIn("POST", "/api/v1/{type}/{id}/reports", call -> {
      String type = call.path.get("type");
      long id = Long.parseLong(call.path.get("id"));
      // Only posts and comments may be reported; any other type answers 404.
      boolean exists = type.equals("posts") ? store.posts.containsKey(id)
          : type.equals("comments") && comments.containsKey(id);
      if (!exists) {
        return ApiServer.Reply.error(404, "Not found");
      }
      // The reporter set ignores repeats, yet each call still draws a new report id.
      reports.computeIfAbsent(type + "/" + id, k -> new LinkedHashSet<>()).add(call.user.id);
      JsonObject report = new JsonObject();
      report.addProperty("id", store.newId());
      report.addProperty("reason", SessionEndpoints.string(call.json(), "reason"));
      JsonObject o = new JsonObject();
      o.add("report", report);
      return ApiServer.Reply.ok(o);
    });

    server.signedIn("POST", "/api/v1/posts/{id}/repost", call -> {
      JsonObject original = store.posts.get(Long.parseLong(call.path.get("id")));
      if (original == null) {
        return ApiServer.Reply.error(404, "Post not found");
      }
      JsonObject body = call.json();
      String wall = SessionEndpoints.string(body, "wall");
      // Both the role and the wall must pass: a contributor may repost only on a wall listed in
      // its accessible walls.
      if (!REPOSTERS.contains(call.user.role) || !call.user.accessibleWalls.contains(wall)) {
        return ApiServer.Reply.error(403, "You may not repost on this wall");
      }
      JsonObject post = new JsonObject();
      long id = store.newId();
      post.addProperty("id", id);
      post.addProperty("content", SessionEndpoints.string(body, "content"));
      post.addProperty("published_at", Instant.now().toString());
      post.add("author", call.user.toJson());
      post.addProperty("wall", wall);
      // The original is copied as it is now, so later edits to it don't reach the repost; the
      // delete route reads this copy's id.
      post.add("reposted_from", original.deepCopy());
      post.add("images", new JsonArray());
      post.add("mentions", new JsonArray());
      post.add("hashtags", PostingEndpoints.hashtags(SessionEndpoints.string(body, "content")));
      store.posts.put(id, post);
      JsonObject o = new JsonObject();
      o.add("post", WallEndpoints.asSeenBy(call.user, post));
      return ApiServer.Reply.ok(o);
    });

    // The admins' tool: an account's role and the walls it may post and repost on.
    server.open("PUT", "/api/v1/admin/accounts/{id}", call -> {
      // The body and role are read before the user check, so a missing user answers 404 even when
      // the role is unknown.
      Store.User user = ProfileEndpoints.user(store, call.path.get("id"));
      JsonObject body = call.json();
      String role = SessionEndpoints.string(body, "role");
      if (user == null) {
        return ApiServer.Reply.error(404, "No such user");
      }
      if (role != null && !ROLES.contains(role)) {
        return ApiServer.Reply.error(422, "Unknown role " + role);
      }
      // With no role in the body, the account keeps its role.
      user.role = role == null ? user.role : role;
      // A given accessible_walls list replaces the old one, so an empty array removes every wall;
      // with no such key the walls stay as they were.
      if (body.has("accessible_walls")) {
        user.accessibleWalls.clear();
        body.getAsJsonArray("accessible_walls").forEach(w -> user.accessibleWalls.add(w.getAsString()));
      }
      JsonObject o = new JsonObject();
      o.add("user", user.toJson());
      return ApiServer.Reply.ok(o);
    });

    server.signedIn("POST", "/api/v1/posts/{id}/post_share_links", call -> {
      long id = Long.parseLong(call.path.get("id"));
      JsonObject post = store.posts.get(id);
      if (post == null) {
        return ApiServer.Reply.error(404, "Post not found");
      }
      // A post marked subscriber_only answers 403 and gets no link.
      if (post.has("subscriber_only") && post.get("subscriber_only").getAsBoolean()) {
        return ApiServer.Reply.error(403, "Subscriber-only posts can't be shared");
      }
      JsonObject link = new JsonObject();
      link.addProperty("url", shareLink(id));
      JsonObject o = new JsonObject();
      o.add("post_share_link", link);
      return ApiServer.Reply.ok(o);
    });
  }

  /** The post's public link, the same each time it is asked for. */
  static String shareLink(long id) {
    // The link is made once for each post id and then reused; id 1 gives 1 × 7919 + 1000 = 8919,
    // written "6vr" in base 36.
    return shareLinks.computeIfAbsent(id,
        k -> "https://share.example.com/p/" + Long.toString(k * 7919 + 1000, 36));
  }

  /** Every value of a repeated query key. */
  private static List<String> queryAll(String rawQuery, String key) throws Exception {
    // The query is split on "&" and both sides of each part are URL-decoded, so
    // "likeable_ids%5B%5D=3" matches the key "likeable_ids[]" with value "3"; parts with no "=" or
    // an empty name are skipped, and a null query gives an empty list.
    List<String> out = new ArrayList<>();
    if (rawQuery != null) {
      for (String part : rawQuery.split("&")) {
        int eq = part.indexOf('=');
        if (eq > 0 && java.net.URLDecoder.decode(part.substring(0, eq), "UTF-8").equals(key)) {
          out.add(java.net.URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
        }
      }
    }
    return out;
  }

  /** The like key of "posts/{id}" or "comments/{id}" if that item exists. */
  private static String likeable(Store store, ApiServer.Call call) {
    String type = call.path.get("type");
    // The id is parsed before the type is checked, so a non-numeric id throws even for an unknown
    // type.
    long id = Long.parseLong(call.path.get("id"));
    if (type.equals("posts") && store.posts.containsKey(id)) {
      return "posts/" + id;
    }
    if (type.equals("comments") && comments.containsKey(id)) {
      return "comments/" + id;
    }
    return null;
  }

  /**
   * The id of the post ("posts", or "articles" that share the post ids) or archive file ("files")
   * that comments are listed/added on, if it exists. Posts and files share one id sequence.
   */
  private static Long commentable(Store store, ApiServer.Call call) {
    String type = call.path.get("type");
    long id = Long.parseLong(call.path.get("id"));
    // "files" are looked up in whichever archive ArchiveEndpoints.current holds when the call
    // arrives; any other type gives null, which both comment routes answer with 404.
    boolean exists = type.equals("files") ? ArchiveEndpoints.current.hasFile(id)
        : (type.equals("posts") || type.equals("articles")) && store.posts.containsKey(id);
    return exists ? id : null;
  }
}
