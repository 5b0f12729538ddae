/*
 * Part of the stand-in for the app's API server (see ApiServer): the state it keeps in memory.
 * Each group of endpoints keeps its own tables here.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {

  /** A member account. */
  public static final class User {
    public final long id;
    public String email;
    public String password;
    public String displayName;
    public String role = "user";
    /** The walls, besides fan walls, that the member may post and repost on (set by an admin). */
    public final List<String> accessibleWalls = new ArrayList<>();
    public String avatarUrl;
    public Integer termsConditionsVersion;
    public Integer privacyPolicyVersion;
    /** Whether the member has followed the link of a confirmation mail (or signed up through a provider). */
    public boolean emailConfirmed;
    public final List<String> ownedProducts = new ArrayList<>();

    User(long id) {
      this.id = id;
    }

    /** The user as the app reads it (snake_case keys). */
    public JsonObject toJson() {
      JsonObject o = new JsonObject();
      o.addProperty("id", id);
      o.addProperty("email", email);
      o.addProperty("display_name", displayName);
      o.addProperty("role", role);
      JsonArray walls = new JsonArray();
      accessibleWalls.forEach(walls::add);
      o.add("accessible_walls", walls);
      o.addProperty("can_push", true);
      o.addProperty("verified", false);
      o.addProperty("email_confirmed", emailConfirmed);
      o.addProperty("email_confirmation_required", email != null);
      if (avatarUrl != null) {
        JsonObject avatar = new JsonObject();
        avatar.addProperty("url", avatarUrl);
        avatar.addProperty("file_url", avatarUrl);
        JsonObject original = new JsonObject();
        original.addProperty("url", S3Store.localUrl(avatarUrl));
        JsonObject versions = new JsonObject();
        versions.add("original", original);
        avatar.add("versions", versions);
        o.add("avatar", avatar);
      }
      JsonObject agreed = new JsonObject();
      agreed.addProperty("terms_conditions_version", termsConditionsVersion);
      agreed.addProperty("privacy_policy_version", privacyPolicyVersion);
      o.add("agreed_legal", agreed);
      return o;
    }
  }

  /** A signed-in session: the two secrets that the app sends as X-Secret-Id and X-Secret. */
  public static final class Session {
    public final String secretId;
    public final String secret;
    public final long userId;
    public final long expiresAt;

    Session(String secretId, String secret, long userId, long expiresAt) {
      this.secretId = secretId;
      this.secret = secret;
      this.userId = userId;
      this.expiresAt = expiresAt;
    }

    public JsonObject toJson() {
      JsonObject o = new JsonObject();
      o.addProperty("secret_id", secretId);
      o.addProperty("secret", secret);
      o.addProperty("expires_at", expiresAt);
      return o;
    }
  }

  /** How long a session lasts, in seconds. */
  static final long SESSION_SECONDS = 30L * 24 * 3600;

  private final SecureRandom random = new SecureRandom();
  private long nextId = 1;
  final Map<Long, User> users = new LinkedHashMap<>();
  final Map<String, Session> sessions = new HashMap<>();
  /** Posts by id, in the order they were written (as the app reads a post, snake_case keys). */
  final Map<Long, JsonObject> posts = new LinkedHashMap<>();
  /** The configuration that GET /api/v1/configuration answers; read from configuration.json. */
  JsonObject configuration;

  public long newId() {
    return nextId++;
  }

  public User addUser(String email, String password, String displayName) {
    User user = new User(newId());
    user.email = email;
    user.password = password;
    user.displayName = displayName;
    users.put(user.id, user);
    return user;
  }

  public User userByEmail(String email) {
    for (User user : users.values()) {
      if (user.email != null && user.email.equalsIgnoreCase(email)) {
        return user;
      }
    }
    return null;
  }

  public Session openSession(User user) {
    Session session = new Session(token(), token(), user.id,
        System.currentTimeMillis() / 1000 + SESSION_SECONDS);
    sessions.put(session.secretId, session);
    return session;
  }

  public User userForSecret(String secretId, String secret) {
    if (secretId == null || secret == null) {
      return null;
    }
    Session session = sessions.get(secretId);
    if (session == null || !session.secret.equals(secret)) {
      return null;
    }
    return users.get(session.userId);
  }

  private String token() {
    byte[] bytes = new byte[16];
    random.nextBytes(bytes);
    StringBuilder sb = new StringBuilder();
    for (byte b : bytes) {
      sb.append(String.format("%02x", b));
    }
    return sb.toString();
  }

  public static JsonArray array(Iterable<JsonObject> items) {
    JsonArray out = new JsonArray();
    for (JsonObject item : items) {
      out.add(item);
    }
    return out;
  }

  /** A data file that ships beside the server (configuration.json and the like), parsed. */
  static JsonObject data(String name) {
    InputStream in = Store.class.getResourceAsStream(name);
    if (in == null) {
      throw new IllegalStateException(name + " is missing beside the server");
    }
    return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
  }

  /** A path's id as a number; -1 for one that isn't, which no record has. */
  static long id(String text) {
    try {
      return Long.parseLong(text);
    } catch (NumberFormatException e) {
      return -1;
    }
  }
}
