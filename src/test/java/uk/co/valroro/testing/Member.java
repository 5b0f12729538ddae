package uk.co.valroro.testing;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import uk.co.valroro.api.response.LoginResponse;
import uk.co.valroro.model.UserState;

/**
 * A member of the API server's stand-in: signs up and in, and makes requests with its own session,
 * as that member's device would. signInOnDevice stores the session in the app, as a sign-in does.
 */
public final class Member {
  private static final Gson GSON = new GsonBuilder()
      .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

  public final long id;
  public final String name;
  private final ApiServerProcess server;
  private final String login;
  private final String secretId;
  private final String secret;

  private Member(ApiServerProcess server, String login) {
    this.server = server;
    this.login = login;
    JsonObject o = new JsonParser().parse(login).getAsJsonObject();
    this.id = o.getAsJsonObject("user").get("id").getAsLong();
    this.name = o.getAsJsonObject("user").get("display_name").getAsString();
    this.secretId = o.getAsJsonObject("authentication_token").get("secret_id").getAsString();
    this.secret = o.getAsJsonObject("authentication_token").get("secret").getAsString();
  }

  /** Signs up as name@example.com; the server takes the name as the display name. */
  public static Member signUp(ApiServerProcess server, String name) throws IOException {
    String body = "{\"email\":\"" + name + "@example.com\",\"password\":\"saddle1\"}";
    server.request("POST", "/api/v1/accounts", body);
    return new Member(server, server.request("POST", "/api/v1/sessions", body));
  }

  /** Stores this member's session in the app, as a sign-in would. */
  public Member signInOnDevice(Context app) {
    LoginResponse response = GSON.fromJson(login, LoginResponse.class);
    response.getUser().save(app);
    response.getAuthenticationToken().save(app);
    UserState.setContiueAsFreeChosen();
    return this;
  }

  /** A request with this member's session; answers the body, or throws for an error status. */
  public String request(String method, String path, String json) throws IOException {
    HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
    c.setRequestMethod(method);
    c.setRequestProperty("X-Secret-Id", secretId);
    c.setRequestProperty("X-Secret", secret);
    if (json != null) {
      c.setDoOutput(true);
      c.setRequestProperty("Content-Type", "application/json");
      try (OutputStream os = c.getOutputStream()) {
        os.write(json.getBytes(StandardCharsets.UTF_8));
      }
    }
    int code = c.getResponseCode();
    try (Scanner s = new Scanner(code < 400 ? c.getInputStream() : c.getErrorStream(), "UTF-8")
        .useDelimiter("\\A")) {
      String body = s.hasNext() ? s.next() : "";
      if (code >= 400) {
        throw new IOException(code + " " + body);
      }
      return body;
    }
  }

  /** Sends this member's friend request to the other. */
  public void askFriend(Member other) throws IOException {
    request("POST", "/api/v1/friend_requests", "{\"receiver_id\":" + other.id + "}");
  }

  /** Makes the two members friends: this one asks, the other accepts. */
  public void befriend(Member other) throws IOException {
    askFriend(other);
    other.request("POST", "/api/v1/friend_requests/" + id + "/accept", "{}");
  }
}
