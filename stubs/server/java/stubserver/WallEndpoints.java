/*
 * Part of the stand-in for the app's API server (see ApiServer): the walls (pages of posts, newest
 * or hottest first, with a "meta" next link), a member's recent posts, one post, and polls in posts
 * with their votes. Posts live in Store.posts (written by PostingEndpoints); the likes and comment
 * counts that each member sees are added here from ActionsEndpoints' tables. The editors' tool
 * (PUT /api/v1/posts/{id}, open) gives a post a video or an action button. A wall counts as read
 * up to the newest post it served the member, for the unread post counts that startup answers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class WallEndpoints {

  /** Posts per page. */
  static final int PAGE_SIZE = 10;

  /** Polls by question id: the poll object (as the app reads it, without the member's vote). */
  private static final Map<Long, JsonObject> pollsByQuestion = new HashMap<>();
  /** Votes: poll id -> (user id -> question id). */
  private static final Map<Long, Map<Long, Long>> votes = new HashMap<>();
  /** What each member has read: member id -> (wall -> the newest post id served to them there). */
  private static final Map<Long, Map<String, Long>> readUpTo = new HashMap<>();

  private WallEndpoints() {
  }

  static void install(ApiServer server) {
    Store store = server.store;

    // Next-page links come back through the app's GenericRequestor, which asks for the link's
    // path with a "/" after it: both forms are served.
    ApiServer.Handler wall = call -> {
      String sort = call.path.get("sort_type");
      if (!sort.equals("recent_posts") && !sort.equals("hottest_posts")) {
        return ApiServer.Reply.error(404, "Unknown sort " + sort);
      }
      String assetType = call.query.get("asset_type");
      List<JsonObject> posts = new ArrayList<>();
      for (JsonObject post : store.posts.values()) {
        if (call.path.get("wall_id").equals(SessionEndpoints.string(post, "wall"))
            && hasAssetType(post, assetType)) {
          posts.add(post);
        }
      }
      Collections.reverse(posts);
      if (!posts.isEmpty()) {
        readUpTo.computeIfAbsent(call.user.id, k -> new HashMap<>())
            .merge(call.path.get("wall_id"), posts.get(0).get("id").getAsLong(), Math::max);
      }
      if (sort.equals("hottest_posts")) {
        posts.sort((a, b) -> ActionsEndpoints.likesCount(b) - ActionsEndpoints.likesCount(a));
      }
      return page(call, posts, "/api/v2/walls/" + call.path.get("wall_id") + "/" + sort);
    };
    server.signedIn("GET", "/api/v2/walls/{wall_id}/{sort_type}", wall);
    server.signedIn("GET", "/api/v2/walls/{wall_id}/{sort_type}/", wall);

    ApiServer.Handler recent = call -> {
      long userId = Long.parseLong(call.path.get("user_id"));
      if (!store.users.containsKey(userId)) {
        return ApiServer.Reply.error(404, "Unknown user");
      }
      List<JsonObject> posts = new ArrayList<>();
      for (JsonObject post : store.posts.values()) {
        if (post.getAsJsonObject("author").get("id").getAsLong() == userId) {
          posts.add(post);
        }
      }
      Collections.reverse(posts);
      return page(call, posts, "/api/v2/users/" + userId + "/recent_posts");
    };
    server.signedIn("GET", "/api/v2/users/{user_id}/recent_posts", recent);
    server.signedIn("GET", "/api/v2/users/{user_id}/recent_posts/", recent);

    server.signedIn("GET", "/api/v2/posts/{post_id}", call -> {
      JsonObject post = store.posts.get(Long.parseLong(call.path.get("post_id")));
      if (post == null) {
        return ApiServer.Reply.error(404, "Post not found");
      }
      JsonObject o = new JsonObject();
      o.add("post", asSeenBy(call.user, post));
      return ApiServer.Reply.ok(o);
    });

    // The editors' tool: gives a post the team's media that members can't post from the app (a
    // transcoded video: {"videos": [{"id", "thumbnail_url", "versions": {"low_quality": {...}}}]})
    // or an action button ({"action_button": {"text", "url", "secret"}}).
    server.open("PUT", "/api/v1/posts/{post_id}", call -> {
      JsonObject post = store.posts.get(Long.parseLong(call.path.get("post_id")));
      if (post == null) {
        return ApiServer.Reply.error(404, "Post not found");
      }
      JsonObject body = call.json();
      if (body.has("action_button") && !body.getAsJsonObject("action_button").has("url")) {
        return ApiServer.Reply.error(422, "An action button needs a url");
      }
      for (String key : new String[] {"videos", "action_button", "sponsored"}) {
        if (body.has(key)) {
          post.add(key, body.get(key));
        }
      }
      JsonObject o = new JsonObject();
      o.add("post", post);
      return ApiServer.Reply.ok(o);
    });

    // The post's author adds a poll to it: {"questions": ["Yes", "No"], "ends_at": optional}.
    server.signedIn("POST", "/api/v1/posts/{post_id}/poll", call -> {
      JsonObject post = store.posts.get(Long.parseLong(call.path.get("post_id")));
      if (post == null) {
        return ApiServer.Reply.error(404, "Post not found");
      }
      if (post.getAsJsonObject("author").get("id").getAsLong() != call.user.id) {
        return ApiServer.Reply.error(403, "Only the author may add a poll");
      }
      JsonObject body = call.json();
      if (!body.has("questions") || body.getAsJsonArray("questions").size() < 2) {
        return ApiServer.Reply.error(422, "A poll needs at least two answers");
      }
      JsonObject poll = new JsonObject();
      poll.addProperty("id", store.newId());
      if (body.has("ends_at")) {
        poll.add("ends_at", body.get("ends_at"));
      }
      poll.addProperty("results_hidden_until_finished", false);
      poll.addProperty("results_hidden_until_voted", false);
      JsonArray questions = new JsonArray();
      for (JsonElement text : body.getAsJsonArray("questions")) {
        JsonObject q = new JsonObject();
        q.addProperty("id", store.newId());
        q.addProperty("text", text.getAsString());
        questions.add(q);
        pollsByQuestion.put(q.get("id").getAsLong(), poll);
      }
      poll.add("questions", questions);
      post.add("poll", poll);
      JsonObject o = new JsonObject();
      o.add("post", asSeenBy(call.user, post));
      return ApiServer.Reply.ok(o);
    });

    // A member votes once per poll.
    server.signedIn("POST", "/api/v1/polling/questions/{question_id}/vote", call -> {
      long questionId = Long.parseLong(call.path.get("question_id"));
      JsonObject poll = pollsByQuestion.get(questionId);
      if (poll == null) {
        return ApiServer.Reply.error(404, "Question not found");
      }
      Map<Long, Long> pollVotes = votes.computeIfAbsent(poll.get("id").getAsLong(), k -> new HashMap<>());
      if (pollVotes.containsKey(call.user.id)) {
        return ApiServer.Reply.error(422, "Already voted");
      }
      pollVotes.put(call.user.id, questionId);
      JsonObject o = new JsonObject();
      o.add("poll", pollAsSeenBy(call.user, poll));
      return ApiServer.Reply.ok(o);
    });
  }

  /** Per wall, the posts by others that are newer than what the member was last served there. */
  static JsonObject unreadPosts(Store store, Store.User user) {
    Map<String, Long> read = readUpTo.getOrDefault(user.id, new HashMap<>());
    JsonObject counts = new JsonObject();
    for (JsonObject post : store.posts.values()) {
      String wall = SessionEndpoints.string(post, "wall");
      if (post.getAsJsonObject("author").get("id").getAsLong() != user.id
          && post.get("id").getAsLong() > read.getOrDefault(wall, 0L)) {
        counts.addProperty(wall, counts.has(wall) ? counts.get(wall).getAsInt() + 1 : 1);
      }
    }
    return counts;
  }

  /** The page that the "page" query asks for (1 first), with a next link while more remain. */
  private static ApiServer.Reply page(ApiServer.Call call, List<JsonObject> posts, String path) {
    int page = call.query.containsKey("page") ? Integer.parseInt(call.query.get("page")) : 1;
    if (page < 1) {
      return ApiServer.Reply.error(422, "Bad page");
    }
    int from = Math.min((page - 1) * PAGE_SIZE, posts.size());
    int to = Math.min(from + PAGE_SIZE, posts.size());
    JsonArray out = new JsonArray();
    for (JsonObject post : posts.subList(from, to)) {
      out.add(asSeenBy(call.user, post));
    }
    JsonObject meta = new JsonObject();
    if (to < posts.size()) {
      StringBuilder next = new StringBuilder("http://").append(call.headers.get("host"))
          .append(path).append("?page=").append(page + 1);
      for (Map.Entry<String, String> q : call.query.entrySet()) {
        if (!q.getKey().equals("page")) {
          next.append('&').append(q.getKey()).append('=').append(q.getValue());
        }
      }
      meta.addProperty("next", next.toString());
      meta.addProperty("next_page", page + 1);
    }
    JsonObject o = new JsonObject();
    o.add("posts", out);
    o.add("meta", meta);
    return ApiServer.Reply.ok(o);
  }

  private static boolean hasAssetType(JsonObject post, String assetType) {
    if (assetType == null || assetType.isEmpty()) {
      return true;
    }
    String key = assetType.equals("image") ? "images" : assetType + "s";
    return assetType.equals(SessionEndpoints.string(post, "media_type"))
        || (post.has(key) && post.get(key).isJsonArray() && post.getAsJsonArray(key).size() > 0);
  }

  /** The post as this member reads it: their like, the counts, their vote in its poll. */
  static JsonObject asSeenBy(Store.User user, JsonObject post) {
    JsonObject o = post.deepCopy();
    long id = post.get("id").getAsLong();
    o.addProperty("liked", ActionsEndpoints.likes(id).contains(user.id));
    o.addProperty("likes_count", ActionsEndpoints.likesCount(post));
    o.addProperty("comments_count", ActionsEndpoints.commentsCount(id));
    if (!post.has("subscriber_only") || !post.get("subscriber_only").getAsBoolean()) {
      o.addProperty("public_url", ActionsEndpoints.shareLink(id));
    }
    if (post.has("poll")) {
      o.add("poll", pollAsSeenBy(user, post.getAsJsonObject("poll")));
    }
    return o;
  }

  private static JsonObject pollAsSeenBy(Store.User user, JsonObject poll) {
    JsonObject o = poll.deepCopy();
    Map<Long, Long> pollVotes = votes.getOrDefault(poll.get("id").getAsLong(), new HashMap<>());
    for (JsonElement e : o.getAsJsonArray("questions")) {
      JsonObject q = e.getAsJsonObject();
      long qid = q.get("id").getAsLong();
      int count = 0;
      for (Long voted : pollVotes.values()) {
        if (voted == qid) {
          count++;
        }
      }
      q.addProperty("votes", count);
      q.addProperty("is_voted", pollVotes.get(user.id) != null && pollVotes.get(user.id) == qid);
    }
    return o;
  }
}
