/*
 * Part of the stand-in for the app's API server (see ApiServer): music albums and their tracks,
 * the accounting of the member's track plays, and the videos of posts with the ads played before
 * them. What the members' app reads needs a session;
 * what the editors' tool writes or reads (POST albums and tracks, GET plays) is open, so that a
 * test can set up the music and read the accounts as an editor would.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MediaEndpoints {

  private final Store store;
  /** Albums by id: their type ("album" or "single") is kept in the JSON. */
  private final Map<Long, JsonObject> albums = new LinkedHashMap<>();
  /** Tracks by id, each with the id of its album. */
  private final Map<Long, Long> trackAlbum = new LinkedHashMap<>();
  private final Map<Long, JsonObject> tracks = new LinkedHashMap<>();
  /** Every play recorded: the member, when and how long (in the app's unit). */
  private final List<JsonObject> plays = new ArrayList<>();

  /** The archive's video files by id (ArchiveEndpoints adds them), which play as videos too. */
  static final Map<Long, JsonObject> archiveVideos = new LinkedHashMap<>();
  /** The ad to play before a video: video id -> {id, presigned_playlist_url}. */
  private static final Map<Long, JsonObject> videoAds = new LinkedHashMap<>();

  private MediaEndpoints(Store store) {
    this.store = store;
  }

  static void install(ApiServer server) {
    MediaEndpoints m = new MediaEndpoints(server.store);

    server.signedIn("GET", "/api/v1/music_albums", call -> {
      String type = call.query.get("album_type");
      if (!"album".equals(type) && !"single".equals(type)) {
        return ApiServer.Reply.error(422, "album_type must be album or single");
      }
      JsonArray array = new JsonArray();
      for (JsonObject album : m.albums.values()) {
        if (type.equals(album.get("album_type").getAsString())) {
          array.add(album);
        }
      }
      JsonObject o = new JsonObject();
      o.add("albums", array);
      o.add("meta", new JsonObject());
      return ApiServer.Reply.ok(o);
    });
    server.signedIn("GET", "/api/v1/music_albums/{id}", call -> {
      JsonObject album = m.albums.get(Store.id(call.path.get("id").trim()));
      if (album == null) {
        return ApiServer.Reply.error(404, "No such album");
      }
      JsonObject o = new JsonObject();
      o.add("album", album);
      return ApiServer.Reply.ok(o);
    });
    server.signedIn("GET", "/api/v1/music_albums/{id}/tracks", call -> {
      long albumId = Store.id(call.path.get("id"));
      if (!m.albums.containsKey(albumId)) {
        return ApiServer.Reply.error(404, "No such album");
      }
      JsonArray array = new JsonArray();
      for (Map.Entry<Long, JsonObject> track : m.tracks.entrySet()) {
        if (m.trackAlbum.get(track.getKey()) == albumId) {
          array.add(track.getValue());
        }
      }
      JsonObject o = new JsonObject();
      o.add("tracks", array);
      return ApiServer.Reply.ok(o);
    });
    server.signedIn("POST", "/api/v1/tracking/record_track_plays", call -> {
      JsonObject body = call.json();
      if (!body.has("track_plays") || !body.get("track_plays").isJsonArray()
          || body.getAsJsonArray("track_plays").size() == 0) {
        return ApiServer.Reply.error(422, "track_plays is required");
      }
      List<JsonObject> recorded = new ArrayList<>();
      for (JsonElement e : body.getAsJsonArray("track_plays")) {
        JsonObject play = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        String playedAt = SessionEndpoints.string(play, "played_at");
        try {
          OffsetDateTime.parse(playedAt);
        } catch (DateTimeParseException | NullPointerException ex) {
          return ApiServer.Reply.error(422, "played_at must be a time");
        }
        if (!play.has("play_time") || play.get("play_time").getAsLong() < 0) {
          return ApiServer.Reply.error(422, "play_time must not be negative");
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("user_id", call.user.id);
        kept.addProperty("played_at", playedAt);
        kept.addProperty("play_time", play.get("play_time").getAsLong());
        recorded.add(kept);
      }
      m.plays.addAll(recorded);
      return ApiServer.Reply.ok(new JsonObject());
    });

    // A video plays from where this redirects (the app reads the Location header).
    server.signedIn("GET", "/api/v1/videos/{id}", call -> {
      JsonObject video = video(m.store, Store.id(call.path.get("id")));
      JsonObject archived = archiveVideos.get(Store.id(call.path.get("id")));
      if (video == null && archived != null && archived.has("file_url")) {
        return ApiServer.Reply.redirect(archived.get("file_url").getAsString());
      }
      if (video == null) {
        return ApiServer.Reply.error(404, "No such video");
      }
      return ApiServer.Reply.redirect(video.getAsJsonObject("versions")
          .getAsJsonObject("low_quality").get("url").getAsString());
    });
    server.signedIn("GET", "/api/v1/videos/{id}/ad", call -> {
      long videoId = Store.id(call.path.get("id"));
      if (video(m.store, videoId) == null) {
        return ApiServer.Reply.error(404, "No such video");
      }
      if (!videoAds.containsKey(videoId)) {
        return ApiServer.Reply.error(404, "No ad for this video");
      }
      JsonObject o = new JsonObject();
      o.add("video_ad", videoAds.get(videoId));
      return ApiServer.Reply.ok(o);
    });

    // The editors' tool.
    server.open("POST", "/api/v1/videos/{id}/ad", call -> {
      JsonObject video = video(m.store, Store.id(call.path.get("id")));
      String url = SessionEndpoints.string(call.json(), "presigned_playlist_url");
      if (video == null) {
        return ApiServer.Reply.error(404, "No such video");
      }
      if (url == null || url.trim().isEmpty()) {
        return ApiServer.Reply.error(422, "presigned_playlist_url is required");
      }
      JsonObject ad = new JsonObject();
      ad.addProperty("id", m.store.newId());
      ad.addProperty("presigned_playlist_url", url);
      videoAds.put(video.get("id").getAsLong(), ad);
      video.addProperty("check_for_ad", true);
      JsonObject o = new JsonObject();
      o.add("video_ad", ad);
      return ApiServer.Reply.ok(o);
    });
    server.open("POST", "/api/v1/music_albums", call -> {
      JsonObject body = call.json();
      String name = SessionEndpoints.string(body, "name");
      String type = SessionEndpoints.string(body, "album_type");
      if (name == null || name.trim().isEmpty()) {
        return ApiServer.Reply.error(422, "Name can't be blank");
      }
      if (!"album".equals(type) && !"single".equals(type)) {
        return ApiServer.Reply.error(422, "album_type must be album or single");
      }
      JsonObject album = new JsonObject();
      long id = m.store.newId();
      album.addProperty("id", id);
      album.addProperty("name", name);
      album.addProperty("album_type", type);
      album.add("meta", new JsonObject());
      copy(body, album, "description", "release_date", "subscriber_only", "product_name", "meta");
      m.albums.put(id, album);
      JsonObject o = new JsonObject();
      o.add("album", album);
      return ApiServer.Reply.ok(o);
    });
    server.open("POST", "/api/v1/music_albums/{id}/tracks", call -> {
      long albumId = Store.id(call.path.get("id"));
      if (!m.albums.containsKey(albumId)) {
        return ApiServer.Reply.error(404, "No such album");
      }
      JsonObject body = call.json();
      String name = SessionEndpoints.string(body, "name");
      if (name == null || name.trim().isEmpty()) {
        return ApiServer.Reply.error(422, "Name can't be blank");
      }
      JsonObject track = new JsonObject();
      long id = m.store.newId();
      track.addProperty("id", id);
      track.addProperty("name", name);
      track.addProperty("asset_type", "audio_asset");
      track.add("meta", new JsonObject());
      copy(body, track, "file_url", "duration", "subscriber_only", "product_name");
      m.tracks.put(id, track);
      m.trackAlbum.put(id, albumId);
      JsonObject o = new JsonObject();
      o.add("track", track);
      return ApiServer.Reply.ok(o);
    });
    server.open("GET", "/api/v1/tracking/track_plays", call -> {
      JsonObject o = new JsonObject();
      o.add("track_plays", Store.array(m.plays));
      return ApiServer.Reply.ok(o);
    });
  }

  /**
   * The videos of a new post, one for each file URL that the member's app sends: each gets an id,
   * a thumbnail beside the file and its playable version (the transcoder's output; here the file
   * itself).
   */
  static JsonArray postVideos(Store store, JsonArray fileUrls) {
    JsonArray out = new JsonArray();
    for (JsonElement fileUrl : fileUrls) {
      String url = fileUrl.getAsString();
      String thumbnail = url.replaceFirst("\\.[^./]*$", "") + "_thumb.jpg";
      JsonObject version = new JsonObject();
      version.addProperty("url", url);
      version.addProperty("thumbnail_url", thumbnail);
      version.addProperty("width", 1280);
      version.addProperty("height", 720);
      JsonObject versions = new JsonObject();
      versions.add("low_quality", version);
      JsonObject video = new JsonObject();
      long id = store.newId();
      video.addProperty("id", id);
      video.add("versions", versions);
      video.addProperty("thumbnail_url", thumbnail);
      video.addProperty("check_for_ad", false);
      out.add(video);
    }
    return out;
  }

  /** The video of a post that has this id, or null. */
  private static JsonObject video(Store store, long id) {
    for (JsonObject post : store.posts.values()) {
      for (JsonElement video : post.has("videos") ? post.getAsJsonArray("videos") : new JsonArray()) {
        if (video.getAsJsonObject().get("id").getAsLong() == id) {
          return video.getAsJsonObject();
        }
      }
    }
    return null;
  }

  private static void copy(JsonObject from, JsonObject to, String... keys) {
    for (String key : keys) {
      if (from.has(key) && !from.get(key).isJsonNull()) {
        to.add(key, from.get(key));
      }
    }
  }
}
