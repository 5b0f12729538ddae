package uk.co.valroro.testing;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import uk.co.valroro.api.response.LoginResponse;
import uk.co.valroro.model.UserState;

/** A member signed up on the server; signs the app in as this member or calls the server as them. */
public final class Member {
  private final ApiServerProcess server;
  public final LoginResponse login;
  public final long id;
  public final String name;

  private Member(ApiServerProcess server, LoginResponse login) {
    this.server = server;
    this.login = login;
    this.id = login.getUser().getId();
    this.name = String.valueOf(login.getUser().getDisplayName());
  }

  /**
   * Signs up and signs in on the server, as another device would. A name without "@" signs up as
   * name@example.com, and the server takes the name as the display name. The member agrees to the
   * current terms, so that no terms screen comes over the main screen once startup answers, and
   * confirms the address through the link of the server's confirmation mail.
   */
  public static Member signUp(ApiServerProcess server, String emailOrName) throws IOException {
    Member member = signUpUnconfirmed(server, emailOrName);
    member.request("POST", "/api/v1/account/confirmations/resend", "{}");
    followConfirmationLink(server, member.login.getUser().getEmail());
    return signIn(server, member.login.getUser().getEmail());
  }

  /** As signUp, leaving the address unconfirmed. */
  public static Member signUpUnconfirmed(ApiServerProcess server, String emailOrName) throws IOException {
    String email = emailOrName.contains("@") ? emailOrName : emailOrName + "@example.com";
    server.request("POST", "/api/v1/accounts", "{\"email\":\"" + email + "\",\"password\":\"saddle1\","
        + "\"terms_conditions_version\":1,\"privacy_policy_version\":1}");
    return signIn(server, email);
  }

  /** Follows the link of the latest confirmation mail in the address's inbox on the server. */
  public static void followConfirmationLink(ApiServerProcess server, String email) throws IOException {
    com.google.gson.JsonArray mails = new com.google.gson.JsonParser().parse(server.request("GET",
        "/mailboxes/" + email, null)).getAsJsonObject().getAsJsonArray("mails");
    String link = mails.get(mails.size() - 1).getAsJsonObject().get("link").getAsString();
    HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
    if (c.getResponseCode() != 200) {
      throw new IOException("Confirmation refused: " + c.getResponseCode());
    }
  }

  /** Signs in on the server a member whose account is there already (password saddle1). */
  public static Member signIn(ApiServerProcess server, String email) throws IOException {
    String json = server.request("POST", "/api/v1/sessions",
        "{\"email\":\"" + email + "\",\"password\":\"saddle1\"}");
    return new Member(server, new GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create().fromJson(json, LoginResponse.class));
  }

  /** Stores the session in the app, as a sign-in on this device would. */
  public Member signInApp(Context app) {
    login.getUser().save(app);
    login.getAuthenticationToken().save(app);
    UserState.setContiueAsFreeChosen();
    return this;
  }

  /** A request to the server with this member's session; answers the body. */
  public String request(String method, String path, String json) throws IOException {
    HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
    c.setRequestMethod(method);
    c.setRequestProperty("X-Secret-Id", login.getAuthenticationToken().getSecretId());
    c.setRequestProperty("X-Secret", login.getAuthenticationToken().getSecret());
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

  /** Uploads a file to the S3 store with this member's upload credentials, as the app does; answers its URL. */
  public String upload(String name, byte[] bytes) throws IOException {
    com.google.gson.JsonObject grant = new com.google.gson.JsonParser()
        .parse(request("POST", "/api/v1/federated_credentials", "{}")).getAsJsonObject();
    com.google.gson.JsonObject policy = grant.getAsJsonObject("policy");
    String key = policy.get("key_prefix").getAsString() + "/" + name;
    HttpURLConnection put = (HttpURLConnection) new URL(policy.get("endpoint").getAsString() + "/"
        + policy.get("bucket").getAsString() + "/" + key).openConnection();
    put.setRequestMethod("PUT");
    put.setDoOutput(true);
    put.setRequestProperty("Authorization",
        "AWS " + grant.getAsJsonObject("credentials").get("access_key_id").getAsString() + ":signed");
    put.setRequestProperty("x-amz-security-token",
        grant.getAsJsonObject("credentials").get("session_token").getAsString());
    put.getOutputStream().write(bytes);
    if (put.getResponseCode() != 200) {
      throw new IOException("Upload refused: " + put.getResponseCode());
    }
    return "https://" + policy.get("bucket").getAsString() + ".s3.amazonaws.com/" + key;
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
