/*
 * Stand-in for the PubNub network, which can't be reached here: a relay that speaks the HTTP that
 * the PubNub Java SDK 3.7 sends (publish, subscribe long-poll with timetokens, history, here-now,
 * heartbeat, leave, time) and hands what is published on a channel to that channel's subscribers.
 * It runs in the API server's process on the same port (the app's "pubnub_origin" preference).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PubNubRelay {
  /** How long a subscribe waits for a message before it answers with none. */
  private static final long HOLD_MS = 10_000;

  /** A published message: its timetoken, channel and JSON value. */
  private static final class Sent {
    final long timetoken;
    final String channel;
    final JsonElement message;

    Sent(long timetoken, String channel, JsonElement message) {
      this.timetoken = timetoken;
      this.channel = channel;
      this.message = message;
    }
  }

  private final List<Sent> log = new ArrayList<>();
  /** Channel -> client uuid -> when its presence lapses (ms). */
  private final Map<String, Map<String, Long>> present = new HashMap<>();
  private long clock;

  static void install(HttpServer http) {
    PubNubRelay relay = new PubNubRelay();
    for (String prefix : new String[] {"/publish/", "/subscribe/", "/v2/presence/", "/v2/history/", "/time/"}) {
      http.createContext(prefix, relay::serve);
    }
  }

  private void serve(HttpExchange exchange) throws IOException {
    String[] raw = exchange.getRequestURI().getRawPath().substring(1).split("/", -1);
    String[] p = new String[raw.length];
    for (int i = 0; i < raw.length; i++) {
      p[i] = URLDecoder.decode(raw[i], "UTF-8");
    }
    Map<String, String> q = ApiServer.parseQuery(exchange.getRequestURI().getRawQuery());
    int status = 200;
    JsonElement reply;
    try {
      String subscribeKey = p[0].equals("time") ? "-" : p.length < 4 ? ""
          : p[0].equals("v2") ? p[3] : p[0].equals("publish") ? p[2] : p[1];
      if (subscribeKey.isEmpty()) {
        status = 400;
        reply = error(status, "Invalid Subscribe Key");
      } else if (p[0].equals("time")) {
        reply = array(new JsonPrimitive(tick(false)));
      } else if (p[0].equals("publish") && p.length == 7) {
        // publish/<pub key>/<sub key>/<signature>/<channel>/<callback>/<message>
        // As PubNub, no publishing without a publish key (only those the server gave one have it).
        if (p[1].isEmpty()) {
          status = 400;
          reply = array(new JsonPrimitive(0), new JsonPrimitive("Invalid Key"));
        } else {
          reply = array(new JsonPrimitive(1), new JsonPrimitive("Sent"),
              new JsonPrimitive(String.valueOf(publish(p[4], new JsonParser().parse(p[6])))));
        }
      } else if (p[0].equals("subscribe") && p.length == 5) {
        // subscribe/<sub key>/<channels>/<callback>/<timetoken>
        reply = subscribe(channels(p[2]), q, Long.parseLong(p[4]));
      } else if (p[1].equals("history") && p.length == 6) {
        // v2/history/sub-key/<sub key>/channel/<channel>
        reply = history(p[5], q);
      } else if (p[1].equals("presence") && p.length >= 6) {
        // v2/presence/sub_key/<sub key>/channel/<channels>[/leave|/heartbeat]
        reply = presence(channels(p[5]), p.length > 6 ? p[6] : "", q);
      } else {
        status = 404;
        reply = error(status, "Not Found");
      }
    } catch (RuntimeException e) {
      status = 400;
      reply = error(status, "Invalid request: " + e.getMessage());
    }
    byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().add("Content-Type", "text/javascript; charset=UTF-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  /** The next timetoken (17 digits, as PubNub's: 100 ns since the epoch), always rising. */
  private synchronized long tick(boolean advance) {
    long now = System.currentTimeMillis() * 10_000;
    clock = Math.max(now, clock + (advance ? 1 : 0));
    return clock;
  }

  private synchronized long publish(String channel, JsonElement message) {
    long timetoken = tick(true);
    log.add(new Sent(timetoken, channel, message));
    notifyAll();
    return timetoken;
  }

  /**
   * Timetoken 0 only asks for the current timetoken. Otherwise this answers the messages on the
   * channels after the given timetoken, waiting for one up to HOLD_MS, with the channel of each.
   */
  private synchronized JsonElement subscribe(List<String> channels, Map<String, String> q, long since) {
    seen(channels, q);
    long deadline = System.currentTimeMillis() + HOLD_MS;
    JsonArray messages = new JsonArray();
    StringBuilder names = new StringBuilder();
    while (since != 0) {
      for (Sent sent : log) {
        if (sent.timetoken > since && channels.contains(sent.channel)) {
          messages.add(sent.message);
          names.append(names.length() == 0 ? "" : ",").append(sent.channel);
        }
      }
      long left = deadline - System.currentTimeMillis();
      if (messages.size() > 0 || left <= 0) {
        break;
      }
      try {
        wait(left);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        break;
      }
    }
    seen(channels, q);
    String timetoken = String.valueOf(tick(false));
    return messages.size() == 0 ? array(messages, new JsonPrimitive(timetoken))
        : array(messages, new JsonPrimitive(timetoken), new JsonPrimitive(names.toString()));
  }

  /** The channel's messages in time order: the last `count` of them, or the first if reverse. */
  private synchronized JsonElement history(String channel, Map<String, String> q) {
    int count = Integer.parseInt(q.getOrDefault("count", "100"));
    List<Sent> all = new ArrayList<>();
    for (Sent sent : log) {
      if (sent.channel.equals(channel)) {
        all.add(sent);
      }
    }
    boolean reverse = "true".equals(q.get("reverse"));
    List<Sent> page = reverse ? all.subList(0, Math.min(count, all.size()))
        : all.subList(Math.max(0, all.size() - count), all.size());
    JsonArray messages = new JsonArray();
    for (Sent sent : page) {
      messages.add(sent.message);
    }
    long start = page.isEmpty() ? 0 : page.get(0).timetoken;
    long end = page.isEmpty() ? 0 : page.get(page.size() - 1).timetoken;
    return array(messages, new JsonPrimitive(start), new JsonPrimitive(end));
  }

  /** Here-now (occupancy and uuids of one channel), heartbeat or leave. */
  private synchronized JsonElement presence(List<String> channels, String action, Map<String, String> q) {
    JsonObject o = new JsonObject();
    o.addProperty("status", 200);
    o.addProperty("message", "OK");
    o.addProperty("service", "Presence");
    if (action.equals("leave")) {
      for (String channel : channels) {
        present.getOrDefault(channel, new HashMap<>()).remove(q.get("uuid"));
      }
      o.addProperty("action", "leave");
    } else if (action.equals("heartbeat")) {
      seen(channels, q);
    } else if (action.isEmpty() && channels.size() == 1) {
      JsonArray uuids = new JsonArray();
      Map<String, Long> here = present.getOrDefault(channels.get(0), new HashMap<>());
      here.values().removeIf(lapse -> lapse < System.currentTimeMillis());
      here.keySet().forEach(uuids::add);
      o.add("uuids", uuids);
      o.addProperty("occupancy", here.size());
    } else {
      throw new IllegalArgumentException("presence " + action);
    }
    return o;
  }

  /** The client (uuid) is on these channels until its heartbeat period (default 300 s) lapses. */
  private void seen(List<String> channels, Map<String, String> q) {
    String uuid = q.get("uuid");
    if (uuid == null) {
      return;
    }
    int heartbeat = Integer.parseInt(q.getOrDefault("heartbeat", "300"));
    for (String channel : channels) {
      present.computeIfAbsent(channel, c -> new HashMap<>())
          .put(uuid, System.currentTimeMillis() + heartbeat * 1000L);
    }
  }

  private static List<String> channels(String list) {
    List<String> out = new ArrayList<>(Arrays.asList(list.split(",")));
    out.removeIf(String::isEmpty);
    return out;
  }

  private static JsonArray array(JsonElement... items) {
    JsonArray a = new JsonArray();
    for (JsonElement item : items) {
      a.add(item);
    }
    return a;
  }

  private static JsonObject error(int status, String message) {
    JsonObject o = new JsonObject();
    o.addProperty("status", status);
    o.addProperty("error", true);
    o.addProperty("message", message);
    return o;
  }
}
