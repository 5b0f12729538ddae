/*
 * Part of the stand-in for the app's API server (see ApiServer), and the stand-in for the sign-in
 * providers (Facebook, Google), which can't be had here. The provider hands the app a token that
 * names the provider's account (subject, e-mail, name) and is signed with the provider's key; the
 * server checks the signature as it would ask the provider, and refuses a token made for another
 * provider or altered on the way.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class ProviderTokens {

  /** The provider's account that a token names. */
  public static final class Account {
    public final String subject;
    public final String email;
    public final String name;

    Account(String subject, String email, String name) {
      this.subject = subject;
      this.email = email;
      this.name = name;
    }
  }

  private static final byte[] KEY = "provider stand-in signing key".getBytes(StandardCharsets.UTF_8);

  private ProviderTokens() {
  }

  /** What the provider hands the app once its user has signed in there. */
  public static String issue(String provider, String subject, String email, String name) {
    JsonObject claims = new JsonObject();
    claims.addProperty("iss", provider);
    claims.addProperty("sub", subject);
    claims.addProperty("email", email);
    claims.addProperty("name", name);
    String payload = Base64.getUrlEncoder().withoutPadding()
        .encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
    return payload + "." + sign(payload);
  }

  /** The account that the token names, or null if the provider did not issue it. */
  static Account verify(String provider, String token) {
    if (token == null) {
      return null;
    }
    int dot = token.indexOf('.');
    if (dot < 0) {
      return null;
    }
    String payload = token.substring(0, dot);
    if (!MessageDigest.isEqual(sign(payload).getBytes(StandardCharsets.UTF_8),
        token.substring(dot + 1).getBytes(StandardCharsets.UTF_8))) {
      return null;
    }
    JsonObject claims;
    try {
      claims = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(payload),
          StandardCharsets.UTF_8)).getAsJsonObject();
    } catch (RuntimeException e) {
      return null;
    }
    if (!provider.equals(SessionEndpoints.string(claims, "iss"))) {
      return null;
    }
    return new Account(SessionEndpoints.string(claims, "sub"), SessionEndpoints.string(claims, "email"),
        SessionEndpoints.string(claims, "name"));
  }

  private static String sign(String payload) {
    try {
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
      return Base64.getUrlEncoder().withoutPadding()
          .encodeToString(mac.doFinal(payload.getBytes(StandardCharsets.UTF_8)));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}
