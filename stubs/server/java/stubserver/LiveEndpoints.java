/*
 * Part of the stand-in for the app's API server (see ApiServer): live streams. An artist (role
 * "artist" or "administrator", as the app's User.canStream reads the role) announces a stream
 * (POST /api/v1/livestreams), which also puts its title on the artist wall; the stream then goes
 * "live" and "finished" (PUT /api/v1/livestreams/{id}). Beside it, the streaming service: an
 * ingest socket on loopback that takes what a broadcaster sends (and the app's bandwidth test),
 * and the HLS playlist that viewers play while the stream is live. The artist also gets the PubNub
 * publish key, to tell viewers of the stream, and so do subscribers (members who own one of the
 * configuration's premium products or subscriptions), to comment in the stream's chat.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

final class LiveEndpoints {

  /** The artist's account, as the server's staff made it (the app cannot make artists). */
  static final String ARTIST_EMAIL = "artist@example.com";
  static final String ARTIST_PASSWORD = "saddle1";
  /** The wall that announcements go to: the configuration's artist wall. */
  static final String ARTIST_WALL = "main";
  /** The PubNub publish key of the configuration's "demo" subscribe key. */
  static final String PUBLISH_KEY = "demo";
  /** Length of one playlist segment, in seconds. */
  static final int SEGMENT_SECONDS = 2;

  /** Live streams by id: id, title, state, stream_url, stream_name, hls_url, user_id, post_id. */
  static final Map<Long, JsonObject> livestreams = new HashMap<>();
  /** When each stream (by stream name) went live, in ms. */
  static final Map<String, Long> liveSince = new HashMap<>();

  private static ServerSocket ingest;

  private LiveEndpoints() {
  }

  static void install(ApiServer server) {
    Store store = server.store;
    Store.User artist = store.addUser(ARTIST_EMAIL, ARTIST_PASSWORD, "The Artist");
    artist.role = "artist";
    // Made by the operators, with an address that they have confirmed.
    artist.emailConfirmed = true;
    try {
      ingest = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    } catch (IOException e) {
      throw new java.io.UncheckedIOException(e);
    }
    Thread ingestThread = new Thread(LiveEndpoints::acceptIngest, "live-ingest");
    ingestThread.setDaemon(true);
    ingestThread.start();

    server.signedIn("POST", "/api/v1/livestreams", call -> {
      if (!mayStream(call.user)) {
        return ApiServer.Reply.error(403, "Only the artist may go live");
      }
      String title = SessionEndpoints.string(call.json(), "title");
      if (title == null || title.trim().isEmpty()) {
        return ApiServer.Reply.error(422, "A live stream needs a title");
      }
      long id = store.newId();
      String name = "stream-" + id;
      JsonObject stream = new JsonObject();
      stream.addProperty("id", id);
      stream.addProperty("title", title);
      stream.addProperty("state", "standby");
      stream.addProperty("stream_url", "rtmp://" + ingest.getInetAddress().getHostAddress() + ":"
          + ingest.getLocalPort() + "/live");
      stream.addProperty("stream_name", name);
      stream.addProperty("hls_url", "http://" + call.headers.get("host") + "/live/" + name
          + "/playlist.m3u8");
      stream.addProperty("user_id", call.user.id);
      stream.addProperty("post_id", announce(store, call.user, title, stream));
      livestreams.put(id, stream);
      JsonObject o = new JsonObject();
      o.add("livestream", stream);
      return ApiServer.Reply.ok(o);
    });

    // Those who may stream publish the stream's state to the viewers over PubNub, and subscribers
    // their comments in the chat. The key pairs with the configuration's subscribe key.
    server.signedIn("GET", "/api/v2/pubnub_publish_key", call -> {
      if (!mayStream(call.user) && !subscribed(store, call.user)) {
        return ApiServer.Reply.error(403, "Only the artist and subscribers may publish");
      }
      JsonObject o = new JsonObject();
      o.addProperty("pubnub_publish_key", PUBLISH_KEY);
      return ApiServer.Reply.ok(o);
    });

    server.signedIn("PUT", "/api/v1/livestreams/{livestream_id}", call -> {
      JsonObject stream = livestreams.get(Store.id(call.path.get("livestream_id")));
      if (stream == null) {
        return ApiServer.Reply.error(404, "Live stream not found");
      }
      if (stream.get("user_id").getAsLong() != call.user.id) {
        return ApiServer.Reply.error(403, "Not your live stream");
      }
      String state = SessionEndpoints.string(call.json(), "state");
      String current = stream.get("state").getAsString();
      boolean allowed = "live".equals(state) ? current.equals("standby")
          : "finished".equals(state) && !current.equals("finished");
      if (!allowed) {
        return ApiServer.Reply.error(422, "Cannot go from " + current + " to " + state);
      }
      stream.addProperty("state", state);
      String name = stream.get("stream_name").getAsString();
      if (state.equals("live")) {
        liveSince.put(name, System.currentTimeMillis());
      } else {
        liveSince.remove(name);
      }
      JsonObject post = store.posts.get(stream.get("post_id").getAsLong());
      if (post != null) {
        post.getAsJsonObject("livestream").addProperty("state", state);
      }
      JsonObject o = new JsonObject();
      o.add("livestream", stream);
      return ApiServer.Reply.ok(o);
    });

    // The player asks without a session. A live playlist (no end tag) whose window moves on
    // with the time since the stream went live; none once the stream is not live.
    server.open("GET", "/live/{stream_name}/playlist.m3u8", call -> {
      Long since = liveSince.get(call.path.get("stream_name"));
      if (since == null) {
        return ApiServer.Reply.error(404, "Stream is not live");
      }
      long sequence = (System.currentTimeMillis() - since) / 1000 / SEGMENT_SECONDS;
      StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:")
          .append(SEGMENT_SECONDS).append("\n#EXT-X-MEDIA-SEQUENCE:").append(sequence).append('\n');
      for (long i = sequence; i < sequence + 3; i++) {
        playlist.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n").append(i).append(".ts\n");
      }
      return new ApiServer.Reply(200, playlist.toString());
    });
  }

  /** As the app's User.canStream reads the role. */
  private static boolean mayStream(Store.User user) {
    return "artist".equals(user.role) || "administrator".equals(user.role);
  }

  /** Owns one of the configuration's premium products or subscriptions (as the app reads it). */
  private static boolean subscribed(Store store, Store.User user) {
    JsonObject iap = store.configuration.getAsJsonObject("iap");
    for (String group : new String[] {"premium_products", "premium_subscriptions"}) {
      if (iap != null && iap.has(group)) {
        for (JsonElement name : iap.getAsJsonArray(group)) {
          if (user.ownedProducts.contains(name.getAsString())) {
            return true;
          }
        }
      }
    }
    return false;
  }

  /** The announcement on the artist wall: the title as the post's text, with the stream. */
  private static long announce(Store store, Store.User artist, String title, JsonObject stream) {
    JsonObject post = new JsonObject();
    long id = store.newId();
    post.addProperty("id", id);
    post.addProperty("content", title);
    post.addProperty("published_at", Instant.now().toString());
    post.add("author", artist.toJson());
    post.addProperty("wall", ARTIST_WALL);
    post.addProperty("subscriber_only", false);
    post.add("images", new JsonArray());
    post.add("gif_ids", new JsonArray());
    post.add("mentions", new JsonArray());
    post.add("hashtags", new JsonArray());
    post.addProperty("likes_count", 0);
    post.addProperty("comments_count", 0);
    post.addProperty("liked", false);
    JsonObject live = new JsonObject();
    live.addProperty("id", stream.get("id").getAsLong());
    live.addProperty("state", "standby");
    post.add("livestream", live);
    store.posts.put(id, post);
    return id;
  }

  /** Takes every connection and reads what it sends until it closes. */
  private static void acceptIngest() {
    while (true) {
      try {
        Socket socket = ingest.accept();
        Thread reader = new Thread(() -> drain(socket), "live-ingest-connection");
        reader.setDaemon(true);
        reader.start();
      } catch (IOException e) {
        return;
      }
    }
  }

  private static void drain(Socket socket) {
    try (Socket s = socket; InputStream in = s.getInputStream()) {
      byte[] buffer = new byte[8192];
      while (in.read(buffer) >= 0) {
        // The stand-in keeps no media: what arrives is only taken off the line.
      }
    } catch (IOException e) {
      // The sender went away.
    }
  }
}
