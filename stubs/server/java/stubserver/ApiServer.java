/*
 * Stand-in for the app's API server, which can't be had here. A small working replacement: it
 * runs as its own process on a loopback port and answers the endpoints that the app calls from
 * state held in memory (Store). Each group of endpoints lives in its own class and registers its
 * routes in install().
 *
 * Run: java -cp <class path> stubserver.ApiServer [port]   (0 or none: a free port)
 * It prints "LISTENING <port>" on standard output once it accepts requests.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {

  /** What a handler gets: the request's parts and the signed-in user, if any. */
  public static final class Call {
    public final String method;
    public final Map<String, String> path = new HashMap<>();
    public final Map<String, String> query = new HashMap<>();
    public final Map<String, String> headers = new HashMap<>();
    public final String body;
    /** The query as sent, for keys given more than once. */
    public String rawQuery;
    public Store.User user;

    Call(String method, String body) {
      this.method = method;
      this.body = body;
    }

    public JsonObject json() {
      if (body == null || body.trim().isEmpty()) {
        return new JsonObject();
      }
      JsonElement e = new JsonParser().parse(body);
      return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Form fields of an application/x-www-form-urlencoded body. */
    public Map<String, String> form() {
      return parseQuery(body == null ? "" : body);
    }
  }

  /** A reply: a status and a JSON body. */
  public static final class Reply {
    final int status;
    final String body;
    /** The Location header of a redirect, else null. */
    String location;

    Reply(int status, String body) {
      this.status = status;
      this.body = body;
    }

    public static Reply ok(JsonElement json) {
      return new Reply(200, json.toString());
    }

    public static Reply error(int status, String message) {
      JsonObject o = new JsonObject();
      o.addProperty("error", message);
      o.addProperty("message", message);
      return new Reply(status, o.toString());
    }

    /** A 302 to the URL. */
    public static Reply redirect(String url) {
      Reply r = new Reply(302, "{}");
      r.location = url;
      return r;
    }
  }

  public interface Handler {
    Reply handle(Call call) throws Exception;
  }

  private static final class Route {
    final String method;
    final Pattern pattern;
    final List<String> names;
    final boolean signedIn;
    final Handler handler;

    Route(String method, Pattern pattern, List<String> names, boolean signedIn, Handler handler) {
      this.method = method;
      this.pattern = pattern;
      this.names = names;
      this.signedIn = signedIn;
      this.handler = handler;
    }
  }

  private final List<Route> routes = new ArrayList<>();
  final Store store = new Store();

  /** A route open to anyone. The path may hold {name} parts. */
  public void open(String method, String path, Handler handler) {
    add(method, path, false, handler);
  }

  /** A route that needs a signed-in user (the X-Secret-Id and X-Secret headers). */
  public void signedIn(String method, String path, Handler handler) {
    add(method, path, true, handler);
  }

  private void add(String method, String path, boolean signedIn, Handler handler) {
    List<String> names = new ArrayList<>();
    Matcher m = Pattern.compile("\\{([^}]+)}").matcher(path);
    StringBuilder regex = new StringBuilder();
    int last = 0;
    while (m.find()) {
      regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
      names.add(m.group(1));
      last = m.end();
    }
    regex.append(Pattern.quote(path.substring(last)));
    routes.add(new Route(method, Pattern.compile(regex.toString()), names, signedIn, handler));
  }

  Reply dispatch(Call call, String path) throws Exception {
    boolean pathKnown = false;
    for (Route route : routes) {
      Matcher m = route.pattern.matcher(path);
      if (!m.matches()) {
        continue;
      }
      pathKnown = true;
      if (!route.method.equals(call.method)) {
        continue;
      }
      for (int i = 0; i < route.names.size(); i++) {
        call.path.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
      }
      call.user = store.userForSecret(call.headers.get("x-secret-id"), call.headers.get("x-secret"));
      if (route.signedIn && call.user == null) {
        return Reply.error(401, "Not signed in");
      }
      return route.handler.handle(call);
    }
    return pathKnown ? Reply.error(405, "Method not allowed") : Reply.error(404, "Not found");
  }

  static Map<String, String> parseQuery(String query) {
    Map<String, String> out = new HashMap<>();
    if (query == null || query.isEmpty()) {
      return out;
    }
    for (String part : query.split("&")) {
      if (part.isEmpty()) {
        continue;
      }
      int eq = part.indexOf('=');
      try {
        String key = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), "UTF-8");
        String value = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), "UTF-8");
        out.put(key, value);
      } catch (IOException e) {
        throw new IllegalArgumentException(e);
      }
    }
    return out;
  }

  private void serve(HttpExchange exchange) throws IOException {
    Reply reply;
    try {
      String body = read(exchange.getRequestBody());
      Call call = new Call(exchange.getRequestMethod(), body);
      call.query.putAll(parseQuery(exchange.getRequestURI().getRawQuery()));
      call.rawQuery = exchange.getRequestURI().getRawQuery();
      exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
      synchronized (store) {
        reply = dispatch(call, exchange.getRequestURI().getPath());
      }
    } catch (Exception e) {
      reply = Reply.error(500, String.valueOf(e));
    }
    byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
    if (reply.location != null) {
      exchange.getResponseHeaders().add("Location", reply.location);
    }
    exchange.sendResponseHeaders(reply.status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static String read(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    int n;
    while ((n = in.read(buf)) > 0) {
      out.write(buf, 0, n);
    }
    return new String(out.toByteArray(), StandardCharsets.UTF_8);
  }

  /** Every group of endpoints. */
  void installAll() {
    SessionEndpoints.install(this);
    SigninEndpoints.install(this);
    AnalyticsEndpoints.install(this);
    PushEndpoints.install(this);
    ProfileEndpoints.install(this);
    PurchaseEndpoints.install(this);
    PostingEndpoints.install(this);
    HashtagEndpoints.install(this);
    SocialEndpoints.install(this);
    WallEndpoints.install(this);
    ActionsEndpoints.install(this);
    ArchiveEndpoints.install(this);
    MediaEndpoints.install(this);
    GiphyEndpoints.install(this);
    LiveEndpoints.install(this);
  }

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
    ApiServer server = new ApiServer();
    server.installAll();
    HttpServer http = HttpServer.create(
        new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    http.createContext("/", server::serve);
    PubNubRelay.install(http);
    // Not a fixed pool: the relay's subscribes each hold a thread while they wait.
    http.setExecutor(Executors.newCachedThreadPool());
    http.start();
    System.out.println("LISTENING " + http.getAddress().getPort());
    System.out.flush();
  }
}
