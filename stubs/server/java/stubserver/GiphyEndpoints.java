/*
 * Stand-in for Giphy's GIF search API (https://api.giphy.com), which the app's GIF picker calls
 * (giphy.GiphyApi; GiphyBuilder takes this server's address from the giphy_endpoint_override
 * preference). It answers GET /v1/gifs/trending and GET /v1/gifs/search (q, limit, offset, api_key)
 * from a few GIF entries held here, in Giphy's JSON shape: every word of the query must match a
 * tag or a title word, results go by views, trending lists the entries marked trending. The
 * renditions are small GIF images of the entry's colour, inlined as data: URIs, so showing them
 * needs no network (image() draws the sticker images too). The posting endpoints look a post's
 * GIF ids up here (find).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

final class GiphyEndpoints {

  /** The keys the service knows: Giphy's public beta key, which the app uses when it has none. */
  private static final List<String> API_KEYS = Arrays.asList("dc6zaTOxFJmzC");
  private static final int DEFAULT_LIMIT = 25;
  private static final int MAX_LIMIT = 100;

  /** One GIF of the service. */
  static final class Gif {
    final String id;
    final String title;
    final List<String> tags;
    final long views;
    final boolean trending;
    final int width;
    final int height;
    final Color color;

    Gif(String id, String title, String tags, long views, boolean trending, int width, int height,
        Color color) {
      this.id = id;
      this.title = title;
      this.tags = Arrays.asList(tags.split(","));
      this.views = views;
      this.trending = trending;
      this.width = width;
      this.height = height;
      this.color = color;
    }

    boolean matches(String word) {
      for (String tag : tags) {
        if (tag.startsWith(word)) {
          return true;
        }
      }
      for (String w : title.toLowerCase(Locale.ROOT).split("\\W+")) {
        if (w.startsWith(word)) {
          return true;
        }
      }
      return false;
    }

    /** A rendition scaled to the given width, as Giphy names its sizes (numbers as strings). */
    JsonObject rendition(int w) {
      int h = Math.max(1, height * w / width);
      JsonObject o = new JsonObject();
      o.addProperty("url", image(w, h));
      o.addProperty("width", String.valueOf(w));
      o.addProperty("height", String.valueOf(h));
      return o;
    }

    private String image(int w, int h) {
      return GiphyEndpoints.image(color, w, h, "gif");
    }

    JsonObject toJson() {
      JsonObject images = new JsonObject();
      images.add("fixed_width_still", rendition(200));
      images.add("fixed_width", rendition(200));
      images.add("original", rendition(width));
      JsonObject o = new JsonObject();
      o.addProperty("type", "gif");
      o.addProperty("id", id);
      o.addProperty("title", title);
      o.add("images", images);
      return o;
    }
  }

  static final List<Gif> GIFS = Arrays.asList(
      new Gif("hR5jmp1", "Horse clears a big fence", "horse,jump,showjumping,fence", 52000, true, 480, 270, new Color(0x8b5a2b)),
      new Gif("pNymud2", "Pony rolls in the mud", "pony,mud,roll,funny", 87000, true, 400, 300, new Color(0x5c4033)),
      new Gif("bCHglp3", "Gallop on the beach", "horse,gallop,beach,sea", 31000, false, 480, 360, new Color(0x4682b4)),
      new Gif("drsPfe4", "Dressage piaffe", "horse,dressage,piaffe", 9000, false, 360, 360, new Color(0x2f4f4f)),
      new Gif("snZhrs5", "Horse sneezes on the camera", "horse,sneeze,funny", 120000, true, 320, 240, new Color(0xd2b48c)),
      new Gif("hpyDnc6", "Happy dance", "happy,dance,celebrate,yes", 240000, true, 300, 300, new Color(0xffd700)),
      new Gif("thmUp07", "Thumbs up", "thumbs up,yes,ok,good", 180000, false, 300, 200, new Color(0x32cd32)),
      new Gif("fcPlm08", "Rider facepalm after a refusal", "facepalm,fail,refusal,jump", 44000, false, 400, 225, new Color(0xb22222)));

  private GiphyEndpoints() {
  }

  /** A data: URI of an image of one colour, in the format ("gif", "png"). */
  static String image(Color color, int w, int h, String format) {
    BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(color);
    g.fillRect(0, 0, w, h);
    g.dispose();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      ImageIO.write(img, format, out);
    } catch (IOException e) {
      throw new java.io.UncheckedIOException(e);
    }
    return "data:image/" + format + ";base64," + Base64.getEncoder().encodeToString(out.toByteArray());
  }

  /** The GIF with the id, or null. */
  static Gif find(String id) {
    for (Gif gif : GIFS) {
      if (gif.id.equals(id)) {
        return gif;
      }
    }
    return null;
  }

  static void install(ApiServer server) {
    server.open("GET", "/v1/gifs/trending", call -> {
      List<Gif> found = new ArrayList<>();
      for (Gif gif : GIFS) {
        if (gif.trending) {
          found.add(gif);
        }
      }
      return page(call, found);
    });

    server.open("GET", "/v1/gifs/search", call -> {
      String q = call.query.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
      if (q.isEmpty()) {
        return ApiServer.Reply.error(400, "Missing search query");
      }
      List<Gif> found = new ArrayList<>();
      for (Gif gif : GIFS) {
        boolean all = true;
        for (String word : q.split("\\s+")) {
          all &= gif.matches(word);
        }
        if (all) {
          found.add(gif);
        }
      }
      return page(call, found);
    });
  }

  /** The page that limit and offset ask for, most viewed first, with Giphy's pagination block. */
  private static ApiServer.Reply page(ApiServer.Call call, List<Gif> found) {
    String key = call.query.get("api_key");
    if (key == null || key.isEmpty()) {
      return ApiServer.Reply.error(401, "No API key found in request.");
    }
    if (!API_KEYS.contains(key)) {
      return ApiServer.Reply.error(403, "Invalid authentication credentials");
    }
    int limit;
    int offset;
    try {
      limit = Integer.parseInt(call.query.getOrDefault("limit", String.valueOf(DEFAULT_LIMIT)));
      offset = Integer.parseInt(call.query.getOrDefault("offset", "0"));
    } catch (NumberFormatException e) {
      return ApiServer.Reply.error(400, "Bad limit or offset");
    }
    if (limit < 1 || offset < 0) {
      return ApiServer.Reply.error(400, "Bad limit or offset");
    }
    found.sort(Comparator.comparingLong((Gif g) -> g.views).reversed());
    JsonArray data = new JsonArray();
    for (Gif gif : found.subList(Math.min(offset, found.size()),
        Math.min(offset + Math.min(limit, MAX_LIMIT), found.size()))) {
      data.add(gif.toJson());
    }
    JsonObject pagination = new JsonObject();
    pagination.addProperty("total_count", found.size());
    pagination.addProperty("count", data.size());
    pagination.addProperty("offset", offset);
    JsonObject meta = new JsonObject();
    meta.addProperty("status", 200);
    meta.addProperty("msg", "OK");
    JsonObject o = new JsonObject();
    o.add("data", data);
    o.add("pagination", pagination);
    o.add("meta", meta);
    return ApiServer.Reply.ok(o);
  }
}
