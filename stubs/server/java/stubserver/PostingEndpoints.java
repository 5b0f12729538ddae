/*
 * Part of the stand-in for the app's API server (see ApiServer): writing posts, the short-lived
 * upload credentials (POST /api/v1/federated_credentials, whose policy names the S3 stand-in's
 * endpoint), and the S3 stand-in itself (S3Store: PutObject, path style), plus the sticker packs
 * (sticker_packs.json) and the stickers that comments may carry.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PostingEndpoints {

  /** The one bucket the uploads go to. */
  static final String BUCKET = "horseriders-media";

  private static final Pattern HASHTAG = Pattern.compile("#(\\w+)");

  /** Upload credentials handed out: access key id -> [session token, user id]. */
  static final Map<String, String[]> credentials = new HashMap<>();
  /** Uploaded objects: key -> bytes. */
  static final Map<String, byte[]> objects = new LinkedHashMap<>();

  private PostingEndpoints() {
  }

  /** The S3 stand-in's socket (see S3Store). */
  static ServerSocket s3;

  static void install(ApiServer server) {
    Store store = server.store;
    try {
      s3 = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    } catch (IOException e) {
      throw new java.io.UncheckedIOException(e);
    }
    Thread s3Thread = new Thread(() -> S3Store.serve(s3, store), "s3-store");
    s3Thread.setDaemon(true);
    s3Thread.start();

    server.signedIn("POST", "/api/v1/posts", call -> {
      JsonObject body = call.json();
      String content = SessionEndpoints.string(body, "content");
      JsonArray images = array(body, "images");
      JsonArray gifIds = array(body, "gif_ids");
      JsonArray videos = array(body, "videos");
      if ((content == null || content.trim().isEmpty()) && images.size() == 0
          && gifIds.size() == 0 && videos.size() == 0) {
        return ApiServer.Reply.error(422, "A post needs text or media");
      }
      for (JsonElement image : images) {
        if (!uploaded(image.getAsString())) {
          return ApiServer.Reply.error(422, "Unknown image " + image.getAsString());
        }
      }
      String wall = SessionEndpoints.string(body, "wall");
      JsonObject post = new JsonObject();
      long id = store.newId();
      post.addProperty("id", id);
      post.addProperty("content", content);
      post.addProperty("published_at", Instant.now().toString());
      post.add("author", call.user.toJson());
      post.addProperty("wall", wall == null ? "artist" : wall);
      post.addProperty("media_type", SessionEndpoints.string(body, "media_type"));
      post.addProperty("subscriber_only",
          body.has("subscriber_only") && body.get("subscriber_only").getAsBoolean());
      post.addProperty("notify", body.has("notify") && body.get("notify").getAsBoolean());
      JsonArray postImages = new JsonArray();
      for (JsonElement image : images) {
        JsonObject versions = new JsonObject();
        JsonObject original = new JsonObject();
        original.addProperty("url", S3Store.localUrl(image.getAsString()));
        versions.add("original", original);
        JsonObject postImage = new JsonObject();
        postImage.addProperty("file_url", image.getAsString());
        postImage.add("versions", versions);
        postImages.add(postImage);
      }
      post.add("images", postImages);
      post.add("videos", MediaEndpoints.postVideos(store, videos));
      post.add("gif_ids", gifIds);
      post.addProperty("gif_provider", SessionEndpoints.string(body, "gif_provider"));
      // The GIFs themselves, fetched from the GIF service (GiphyEndpoints), as the wall shows them.
      JsonArray gifs = new JsonArray();
      for (JsonElement gifId : gifIds) {
        GiphyEndpoints.Gif gif = GiphyEndpoints.find(gifId.getAsString());
        if (gif == null) {
          return ApiServer.Reply.error(422, "Unknown GIF " + gifId.getAsString());
        }
        JsonObject versions = new JsonObject();
        versions.add("fixed_width", gif.rendition(200));
        versions.add("original", gif.rendition(gif.width));
        for (String name : versions.keySet()) {
          JsonObject version = versions.getAsJsonObject(name);
          version.addProperty("base_url", version.get("url").getAsString());
          version.addProperty("thumbnail_url", version.get("url").getAsString());
        }
        JsonObject webp = new JsonObject();
        webp.add("versions", versions);
        JsonObject wallGif = new JsonObject();
        wallGif.addProperty("id", gif.id);
        wallGif.add("webp", webp);
        gifs.add(wallGif);
      }
      post.add("gifs", gifs);
      JsonArray mentions = new JsonArray();
      for (JsonElement userId : array(body, "mentions")) {
        if (!store.users.containsKey(userId.getAsLong())) {
          return ApiServer.Reply.error(422, "Unknown user " + userId);
        }
        JsonObject mention = mention(store, userId.getAsLong(), content);
        if (mention == null) {
          return ApiServer.Reply.error(422, "The text doesn't mention user " + userId);
        }
        mentions.add(mention);
      }
      post.add("mentions", mentions);
      post.add("hashtags", hashtags(content));
      post.addProperty("likes_count", 0);
      post.addProperty("comments_count", 0);
      post.addProperty("liked", false);
      store.posts.put(id, post);
      JsonObject o = new JsonObject();
      o.add("post", post);
      return ApiServer.Reply.ok(o);
    });

    server.signedIn("POST", "/api/v1/federated_credentials", call -> {
      String accessKeyId = "AKIA" + UUID.randomUUID().toString().replace("-", "").substring(0, 16)
          .toUpperCase();
      String sessionToken = UUID.randomUUID().toString();
      credentials.put(accessKeyId, new String[] {sessionToken, String.valueOf(call.user.id)});
      JsonObject c = new JsonObject();
      c.addProperty("access_key_id", accessKeyId);
      c.addProperty("secret_access_key", UUID.randomUUID().toString());
      c.addProperty("session_token", sessionToken);
      JsonObject policy = new JsonObject();
      policy.addProperty("bucket", BUCKET);
      policy.addProperty("key_prefix", "u" + call.user.id);
      // The S3 stand-in in this process takes the uploads.
      policy.addProperty("endpoint", "http://127.0.0.1:" + s3.getLocalPort());
      JsonObject o = new JsonObject();
      o.add("credentials", c);
      o.add("policy", policy);
      return ApiServer.Reply.ok(o);
    });

    // What the store holds under a key (size and MD5), for checks from outside.
    server.open("GET", "/" + BUCKET + "/{prefix}/{name}", call -> {
      byte[] bytes = objects.get(call.path.get("prefix") + "/" + call.path.get("name"));
      if (bytes == null) {
        return ApiServer.Reply.error(404, "NoSuchKey");
      }
      JsonObject o = new JsonObject();
      o.addProperty("size", bytes.length);
      o.addProperty("md5", md5(bytes));
      return ApiServer.Reply.ok(o);
    });

    server.signedIn("GET", "/api/v1/sticker_packs", call -> {
      JsonObject o = new JsonObject();
      o.add("sticker_packs", stickerPacks());
      return ApiServer.Reply.ok(o);
    });
  }

  /** The sticker packs (sticker_packs.json), each sticker with its images; read once. */
  private static JsonArray stickerPacks;

  static synchronized JsonArray stickerPacks() {
    if (stickerPacks == null) {
      JsonObject data = Store.data("sticker_packs.json");
      stickerPacks = data.getAsJsonArray("sticker_packs");
      for (JsonElement pack : stickerPacks) {
        for (JsonElement sticker : pack.getAsJsonObject().getAsJsonArray("stickers")) {
          JsonObject versions = new JsonObject();
          java.awt.Color color = java.awt.Color.decode(sticker.getAsJsonObject().remove("color").getAsString());
          for (JsonElement size : data.getAsJsonArray("sizes")) {
            JsonObject version = new JsonObject();
            version.addProperty("url", GiphyEndpoints.image(color, size.getAsInt(), size.getAsInt(), "png"));
            version.addProperty("width", size.getAsInt());
            version.addProperty("height", size.getAsInt());
            versions.add("square_" + size.getAsInt(), version);
          }
          sticker.getAsJsonObject().add("versions", versions);
        }
        JsonObject first = pack.getAsJsonObject().getAsJsonArray("stickers").get(0).getAsJsonObject();
        pack.getAsJsonObject().add("thumbnail", first);
      }
    }
    return stickerPacks;
  }

  /**
   * The sticker with the id, if the user may use it (its pack is free or the user owns the pack's
   * product); null for an unknown sticker. Throws SecurityException for a pack the user lacks.
   */
  static JsonObject sticker(long id, Store.User user) {
    for (JsonElement pack : stickerPacks()) {
      for (JsonElement sticker : pack.getAsJsonObject().getAsJsonArray("stickers")) {
        if (sticker.getAsJsonObject().get("id").getAsLong() == id) {
          JsonObject p = pack.getAsJsonObject();
          if (!"free".equals(p.get("status").getAsString())
              && !user.ownedProducts.contains(p.get("product_name").getAsString())) {
            throw new SecurityException("The sticker's pack is not owned");
          }
          return sticker.getAsJsonObject();
        }
      }
    }
    return null;
  }

  /** Whether the image URL that a post names is an uploaded object ("https://<bucket>.s3.amazonaws.com/<key>"). */
  private static boolean uploaded(String url) {
    String prefix = "https://" + BUCKET + ".s3.amazonaws.com/";
    return url.startsWith(prefix) && objects.containsKey(url.substring(prefix.length()));
  }

  /**
   * The hashtags of a text with their "#" (the app tells a hashtag wall by it), and their
   * [start, end] indices, end inclusive.
   */
  /** A mention of the member where the text names them ("@<display name>"): [start, end], end inclusive. */
  static JsonObject mention(Store store, long userId, String content) {
    String name = "@" + store.users.get(userId).displayName;
    int at = content == null ? -1 : content.indexOf(name);
    if (at < 0) {
      return null;
    }
    JsonArray indices = new JsonArray();
    indices.add(at);
    indices.add(at + name.length() - 1);
    JsonObject mention = new JsonObject();
    mention.addProperty("user_id", userId);
    mention.add("indices", indices);
    return mention;
  }

  static JsonArray hashtags(String content) {
    JsonArray out = new JsonArray();
    if (content == null) {
      return out;
    }
    Matcher m = HASHTAG.matcher(content);
    while (m.find()) {
      JsonObject tag = new JsonObject();
      tag.addProperty("text", m.group());
      JsonArray indices = new JsonArray();
      indices.add(m.start());
      indices.add(m.end() - 1);
      tag.add("indices", indices);
      out.add(tag);
    }
    return out;
  }

  private static JsonArray array(JsonObject o, String key) {
    return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
  }

  static String md5(byte[] bytes) throws Exception {
    byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
    return String.format("%032x", new BigInteger(1, digest));
  }
}
