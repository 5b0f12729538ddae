/*
 * Part of the stand-in for the app's API server (see ApiServer): the archive (folders and their
 * files, search), the events and the magazine (the latest post of each wall, from the posts that
 * the posting endpoints keep in Store.posts). What the members' app reads needs a session; what the editors'
 * tool writes (POST) is open, so that a test can set up the archive as an editor would.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ArchiveEndpoints {

  private static final List<String> ASSET_TYPES = Arrays.asList("image_asset", "video_asset",
      "livestream_asset", "document_asset", "audio_asset", "article_asset");
  private static final List<String> ARCHIVE_VIEWS = Arrays.asList("FOLDERS", "ALL_ITEMS",
      "SINGLE_FOLDER", "SINGLE_FOLDER_LISTVIEW", "SEARCH", "ARTICLE_LIST");

  /** A folder: its editor's fields as the app reads them, and where it sits. */
  private static final class Folder {
    final long id;
    final Long parentId;
    final String tag;
    final JsonObject json;

    Folder(long id, Long parentId, String tag, JsonObject json) {
      this.id = id;
      this.parentId = parentId;
      this.tag = tag;
      this.json = json;
    }
  }

  /** A file of a folder. */
  private static final class File {
    final long folderId;
    final JsonObject json;

    File(long folderId, JsonObject json) {
      this.folderId = folderId;
      this.json = json;
    }

    String assetType() {
      return json.get("asset_type").getAsString();
    }
  }

  /** An event and when it starts. */
  private static final class Event {
    final Instant startsAt;
    final JsonObject json;

    Event(Instant startsAt, JsonObject json) {
      this.startsAt = startsAt;
      this.json = json;
    }
  }

  private final Store store;
  private final Map<Long, Folder> folders = new LinkedHashMap<>();
  private final Map<Long, File> files = new LinkedHashMap<>();
  private final Map<Long, Event> events = new LinkedHashMap<>();

  private ArchiveEndpoints(Store store) {
    this.store = store;
  }

  /** The running server's archive, for other areas' endpoints (comments on a file). */
  static ArchiveEndpoints current;

  static void install(ApiServer server) {
    ArchiveEndpoints a = current = new ArchiveEndpoints(server.store);

    // The members' app.
    server.signedIn("GET", "/api/v1/archive_folders", call -> a.folderList(null));
    server.signedIn("GET", "/api/v1/archive_folders/tagged/{tag}", call -> {
      for (Folder f : a.folders.values()) {
        if (call.path.get("tag").equals(f.tag)) {
          return ApiServer.Reply.ok(a.wrap("folder", a.folderJson(f)));
        }
      }
      return ApiServer.Reply.error(404, "No folder has this tag");
    });
    server.signedIn("GET", "/api/v1/archive_folders/{id}", call -> {
      Folder f = a.folder(call.path.get("id"));
      return f == null ? ApiServer.Reply.error(404, "No such folder")
          : ApiServer.Reply.ok(a.wrap("folder", a.folderJson(f)));
    });
    server.signedIn("GET", "/api/v1/archive_folders/{id}/folders", call -> {
      Folder f = a.folder(call.path.get("id"));
      return f == null ? ApiServer.Reply.error(404, "No such folder") : a.folderList(f.id);
    });
    server.signedIn("GET", "/api/v1/archive_folders/{id}/files", call -> {
      Folder f = a.folder(call.path.get("id"));
      if (f == null) {
        return ApiServer.Reply.error(404, "No such folder");
      }
      return a.fileList(call, file -> file.folderId == f.id);
    });
    server.signedIn("GET", "/api/v1/files", call -> a.fileList(call, file -> true));
    server.signedIn("GET", "/api/v2/files", call -> {
      // No words find nothing.
      String query = call.query.get("query");
      if (query == null || query.trim().isEmpty()) {
        return a.fileList(call, file -> false);
      }
      String[] words = query.trim().toLowerCase(Locale.ROOT).split("\\s+");
      return a.fileList(call, file -> {
        String text = (text(file.json, "name") + " " + text(file.json, "title") + " "
            + text(file.json, "description")).toLowerCase(Locale.ROOT);
        for (String word : words) {
          if (!text.contains(word)) {
            return false;
          }
        }
        return true;
      });
    });
    server.signedIn("GET", "/api/v1/events", call -> {
      String direction = call.query.get("direction");
      boolean future = "future".equals(direction);
      if (!future && !"past".equals(direction)) {
        return ApiServer.Reply.error(422, "direction must be future or past");
      }
      Instant now = Instant.now();
      List<Event> list = new ArrayList<>();
      for (Event e : a.events.values()) {
        if (e.startsAt.isAfter(now) == future) {
          list.add(e);
        }
      }
      // Coming events soonest first, past ones latest first.
      list.sort((x, y) -> future ? x.startsAt.compareTo(y.startsAt) : y.startsAt.compareTo(x.startsAt));
      JsonArray array = new JsonArray();
      for (Event e : list) {
        array.add(e.json);
      }
      JsonObject o = a.wrap("events", array);
      o.add("meta", new JsonObject());
      return ApiServer.Reply.ok(o);
    });
    server.signedIn("GET", "/api/v1/events/{id}", call -> {
      Event e = a.events.get(Store.id(call.path.get("id")));
      return e == null ? ApiServer.Reply.error(404, "No such event")
          : ApiServer.Reply.ok(a.wrap("event", e.json));
    });

    // The magazine: the latest post of each wall, keyed by the wall.
    server.signedIn("GET", "/api/v1/magazine_posts", call -> {
      JsonObject walls = new JsonObject();
      for (JsonObject post : a.store.posts.values()) {
        String wall = text(post, "wall");
        JsonObject posts = new JsonObject();
        JsonArray latest = new JsonArray();
        latest.add(post);
        posts.add("posts", latest);
        walls.add(wall, posts);
      }
      return ApiServer.Reply.ok(a.wrap("magazine_posts", walls));
    });

    // The editors' tool.
    server.open("POST", "/api/v1/archive_folders", call -> a.createFolder(call.json()));
    server.open("POST", "/api/v1/archive_folders/{id}/files", call -> {
      Folder f = a.folder(call.path.get("id"));
      return f == null ? ApiServer.Reply.error(404, "No such folder") : a.createFile(f, call.json());
    });
    server.open("POST", "/api/v1/events", call -> a.createEvent(call.json()));
  }

  /** Whether an archive item's file (as the app names it, e.g. an article's) has this id. */
  boolean hasFile(long id) {
    for (File f : files.values()) {
      JsonObject file = f.json.has("file") ? f.json.getAsJsonObject("file") : new JsonObject();
      if (file.has("id") && file.get("id").getAsLong() == id) {
        return true;
      }
    }
    return false;
  }

  private ApiServer.Reply createFolder(JsonObject body) {
    String name = text(body, "name");
    if (name.trim().isEmpty()) {
      return ApiServer.Reply.error(422, "Name can't be blank");
    }
    Long parentId = null;
    if (body.has("parent_id") && !body.get("parent_id").isJsonNull()) {
      parentId = body.get("parent_id").getAsLong();
      if (!folders.containsKey(parentId)) {
        return ApiServer.Reply.error(422, "No such parent folder");
      }
    }
    String tag = SessionEndpoints.string(body, "tag");
    for (Folder f : folders.values()) {
      if (tag != null && tag.equals(f.tag)) {
        return ApiServer.Reply.error(422, "Tag is taken");
      }
    }
    String archiveView = SessionEndpoints.string(body, "archive_view");
    if (archiveView != null && !ARCHIVE_VIEWS.contains(archiveView)) {
      return ApiServer.Reply.error(422, "Unknown archive view");
    }
    String viewType = SessionEndpoints.string(body, "view_type");
    if (viewType != null && !viewType.equals("list") && !viewType.equals("grid")) {
      return ApiServer.Reply.error(422, "view_type must be list or grid");
    }
    JsonObject json = new JsonObject();
    long id = store.newId();
    json.addProperty("id", id);
    json.addProperty("name", name);
    // Every folder carries its meta (pictures, link), empty when the editor gave none.
    json.add("meta", new JsonObject());
    copy(body, json, "description", "view_type", "archive_view", "subscriber_only", "product_name",
        "meta");
    Folder folder = new Folder(id, parentId, tag, json);
    folders.put(id, folder);
    return ApiServer.Reply.ok(wrap("folder", folderJson(folder)));
  }

  private ApiServer.Reply createFile(Folder folder, JsonObject body) {
    String name = text(body, "name");
    String assetType = text(body, "asset_type");
    if (name.trim().isEmpty()) {
      return ApiServer.Reply.error(422, "Name can't be blank");
    }
    if (!ASSET_TYPES.contains(assetType)) {
      return ApiServer.Reply.error(422, "Unknown asset type");
    }
    JsonObject json = new JsonObject();
    long id = store.newId();
    json.addProperty("id", id);
    json.addProperty("name", name);
    json.addProperty("asset_type", assetType);
    json.add("meta", new JsonObject());
    copy(body, json, "title", "description", "file_type", "file_url", "file", "duration",
        "release_date", "subscriber_only", "product_name", "meta");
    // The file itself, as the app shows it: where it is.
    if (!json.has("file") && json.has("file_url")) {
      JsonObject file = new JsonObject();
      file.addProperty("id", id);
      file.add("file_url", json.get("file_url"));
      json.add("file", file);
    }
    files.put(id, new File(folder.id, json));
    if (assetType.equals("video_asset")) {
      MediaEndpoints.archiveVideos.put(id, json); // played through /api/v1/videos/{id}
    }
    return ApiServer.Reply.ok(wrap("file", json));
  }

  private ApiServer.Reply createEvent(JsonObject body) {
    String title = text(body, "title");
    if (title.trim().isEmpty()) {
      return ApiServer.Reply.error(422, "Title can't be blank");
    }
    Instant startsAt;
    try {
      startsAt = Instant.parse(text(body, "starts_at"));
    } catch (DateTimeParseException e) {
      return ApiServer.Reply.error(422, "starts_at must be a time such as 2030-05-01T19:30:00Z");
    }
    JsonObject json = new JsonObject();
    long id = store.newId();
    json.addProperty("id", id);
    json.addProperty("title", title);
    json.addProperty("starts_at", startsAt.toString());
    copy(body, json, "description", "venue", "location", "images", "buttons");
    events.put(id, new Event(startsAt, json));
    return ApiServer.Reply.ok(wrap("event", json));
  }

  /**
   * A folder as the app reads it. A folder shows its sub-folders, or its files when it has no
   * sub-folders, unless its editor chose how it shows.
   */
  private JsonObject folderJson(Folder f) {
    JsonObject json = f.json.deepCopy();
    if (!json.has("archive_view")) {
      boolean hasFolders = false;
      for (Folder child : folders.values()) {
        hasFolders |= Long.valueOf(f.id).equals(child.parentId);
      }
      json.addProperty("archive_view", hasFolders ? "FOLDERS" : "SINGLE_FOLDER");
    }
    return json;
  }

  private ApiServer.Reply folderList(Long parentId) {
    JsonArray array = new JsonArray();
    for (Folder f : folders.values()) {
      if (parentId == null ? f.parentId == null : parentId.equals(f.parentId)) {
        array.add(folderJson(f));
      }
    }
    JsonObject o = wrap("folders", array);
    o.add("meta", new JsonObject());
    return ApiServer.Reply.ok(o);
  }

  private interface FileFilter {
    boolean accept(File file);
  }

  /** The files that pass the filter and the "asset_type" query, if any. */
  private ApiServer.Reply fileList(ApiServer.Call call, FileFilter filter) {
    String assetType = call.query.get("asset_type");
    if (assetType != null && !assetType.isEmpty() && !ASSET_TYPES.contains(assetType)) {
      return ApiServer.Reply.error(422, "Unknown asset type");
    }
    JsonArray array = new JsonArray();
    for (File file : files.values()) {
      if ((assetType == null || assetType.isEmpty() || assetType.equals(file.assetType()))
          && filter.accept(file)) {
        array.add(file.json);
      }
    }
    JsonObject o = wrap("files", array);
    o.add("meta", new JsonObject());
    return ApiServer.Reply.ok(o);
  }

  private Folder folder(String id) {
    return folders.get(Store.id(id));
  }

  private JsonObject wrap(String key, JsonElement value) {
    JsonObject o = new JsonObject();
    o.add(key, value);
    return o;
  }

  private static String text(JsonObject o, String key) {
    String s = SessionEndpoints.string(o, key);
    return s == null ? "" : s;
  }

  private static void copy(JsonObject from, JsonObject to, String... keys) {
    for (String key : keys) {
      if (from.has(key) && !from.get(key).isJsonNull()) {
        to.add(key, from.get(key));
      }
    }
  }
}
