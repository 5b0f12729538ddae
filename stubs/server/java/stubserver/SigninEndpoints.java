/*
 * Part of the stand-in for the app's API server (see ApiServer): password resets, legal document
 * agreement, e-mail confirmation (a mail whose link confirms the account), anonymous accounts, and
 * sign-up and sign-in with Facebook and Google. The providers' tokens are checked with
 * ProviderTokens, as a real server asks the provider.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

final class SigninEndpoints {

  private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

  /** Password resets asked for, by the e-mail address they were sent to. */
  static final List<String> resetsSent = new ArrayList<>();
  /** The mail that the server has sent, by the address it went to: what each member's inbox holds. */
  static final Map<String, JsonArray> mailboxes = new HashMap<>();
  /** The user id that each confirmation link's token confirms. */
  static final Map<String, Long> confirmationTokens = new HashMap<>();
  /** The provider account ("facebook:<sub>", "google:<sub>") that each user signs in with. */
  static final Map<String, Long> providerAccounts = new HashMap<>();

  private SigninEndpoints() {
  }

  static void install(ApiServer server) {
    Store store = server.store;

    server.open("POST", "/api/v1/passwords", call -> {
      String email = SessionEndpoints.string(call.json(), "email");
      if (email == null || !EMAIL.matcher(email).matches()) {
        return ApiServer.Reply.error(422, "Email is invalid");
      }
      if (store.userByEmail(email) == null) {
        return ApiServer.Reply.error(404, "No account with that email");
      }
      resetsSent.add(email.toLowerCase());
      return ApiServer.Reply.ok(new JsonObject());
    });

    server.signedIn("PATCH", "/api/v2/account/legal_document_agreement", call -> {
      JsonObject body = call.json();
      Integer pp = integer(body, "privacy_policy_version");
      Integer tc = integer(body, "terms_conditions_version");
      if (pp == null && tc == null) {
        return ApiServer.Reply.error(422, "No document version given");
      }
      JsonObject legal = store.configuration.getAsJsonObject("legal");
      if ((pp != null && pp > version(legal, "privacy_policy"))
          || (tc != null && tc > version(legal, "terms_conditions"))) {
        return ApiServer.Reply.error(422, "No such document version");
      }
      if (pp != null) {
        call.user.privacyPolicyVersion = pp;
      }
      if (tc != null) {
        call.user.termsConditionsVersion = tc;
      }
      JsonObject o = new JsonObject();
      o.add("user", call.user.toJson());
      return ApiServer.Reply.ok(o);
    });

    server.signedIn("POST", "/api/v1/account/confirmations/resend", call -> {
      String token = java.util.UUID.randomUUID().toString();
      confirmationTokens.put(token, call.user.id);
      JsonObject mail = new JsonObject();
      mail.addProperty("subject", "Confirm your email");
      mail.addProperty("link", "http://" + call.headers.get("host") + "/account/confirmation?token=" + token);
      mailboxes.computeIfAbsent(call.user.email.toLowerCase(), k -> new JsonArray()).add(mail);
      return ApiServer.Reply.ok(new JsonObject());
    });

    // The confirmation mail's link, followed from the member's inbox.
    server.open("GET", "/account/confirmation", call -> {
      Long id = confirmationTokens.remove(call.query.get("token"));
      if (id == null) {
        return ApiServer.Reply.error(404, "No such confirmation");
      }
      store.users.get(id).emailConfirmed = true;
      return ApiServer.Reply.ok(new JsonObject());
    });

    // An address's inbox: the mail that the server sent there, which can't be delivered here.
    server.open("GET", "/mailboxes/{address}", call -> {
      JsonObject o = new JsonObject();
      o.add("mails", mailboxes.getOrDefault(call.path.get("address").toLowerCase(), new JsonArray()));
      return ApiServer.Reply.ok(o);
    });

    server.open("POST", "/api/v1/anonymous_accounts", call -> {
      String password = SessionEndpoints.string(call.json(), "password");
      if (password == null || password.length() < 8) {
        return ApiServer.Reply.error(422, "Password is too short");
      }
      Store.User user = store.addUser(null, password, null);
      user.displayName = "Guest " + user.id;
      user.role = "anonymous";
      JsonObject o = new JsonObject();
      o.add("user", user.toJson());
      return ApiServer.Reply.ok(o);
    });

    server.open("POST", "/api/v1/facebook_accounts", call -> {
      JsonObject body = call.json();
      return registerWithProvider(store, "facebook", SessionEndpoints.string(body, "facebook_token"),
          SessionEndpoints.string(body, "display_name"), body, "facebook_token");
    });

    server.open("POST", "/api/v1/facebook_sessions", call ->
        signInWithProvider(store, "facebook", SessionEndpoints.string(call.json(), "facebook_token")));

    server.open("POST", "/api/v2/google_accounts", call -> {
      JsonObject body = call.json();
      return registerWithProvider(store, "google", SessionEndpoints.string(body, "id_token"),
          SessionEndpoints.string(body, "display_name"), body, "id_token");
    });

    server.open("POST", "/api/v2/google_sessions", call ->
        signInWithProvider(store, "google", SessionEndpoints.string(call.json(), "id_token")));

    // Facebook's Graph API (the provider's side): the profile of the user whose access token asks.
    server.open("GET", "/facebook-graph/{version}/me", call -> {
      ProviderTokens.Account account = ProviderTokens.verify("facebook", call.query.get("access_token"));
      if (account == null) {
        JsonObject error = new JsonObject();
        error.addProperty("message", "Invalid OAuth access token.");
        error.addProperty("type", "OAuthException");
        error.addProperty("code", 190);
        JsonObject o = new JsonObject();
        o.add("error", error);
        return new ApiServer.Reply(400, o.toString());
      }
      JsonObject me = new JsonObject();
      me.addProperty("id", account.subject);
      me.addProperty("name", account.name);
      me.addProperty("email", account.email);
      return ApiServer.Reply.ok(me);
    });
  }

  private static ApiServer.Reply registerWithProvider(Store store, String provider, String token,
      String displayName, JsonObject body, String tokenKey) {
    ProviderTokens.Account account = ProviderTokens.verify(provider, token);
    if (account == null) {
      return errors(400, tokenKey, "invalid");
    }
    if (account.email == null || account.email.isEmpty()) {
      return errors(400, tokenKey, "email_not_available");
    }
    if (providerAccounts.containsKey(provider + ":" + account.subject)
        || store.userByEmail(account.email) != null) {
      return errors(422, "email", "taken");
    }
    String name = displayName != null && !displayName.trim().isEmpty() ? displayName : account.name;
    // The account has no password of its own: the provider's sign-in is its only way in.
    Store.User user = store.addUser(account.email, java.util.UUID.randomUUID().toString(), name);
    // The provider has confirmed the address already.
    user.emailConfirmed = true;
    user.termsConditionsVersion = integer(body, "terms_conditions_version");
    user.privacyPolicyVersion = integer(body, "privacy_policy_version");
    providerAccounts.put(provider + ":" + account.subject, user.id);
    JsonObject o = new JsonObject();
    o.add("user", user.toJson());
    return ApiServer.Reply.ok(o);
  }

  private static ApiServer.Reply signInWithProvider(Store store, String provider, String token) {
    ProviderTokens.Account account = ProviderTokens.verify(provider, token);
    if (account == null) {
      return ApiServer.Reply.error(401, "Invalid " + provider + " token");
    }
    Long id = providerAccounts.get(provider + ":" + account.subject);
    if (id == null) {
      return ApiServer.Reply.error(404, "No account for this " + provider + " user");
    }
    return ApiServer.Reply.ok(SessionEndpoints.signedIn(store, store.users.get(id)));
  }

  private static ApiServer.Reply errors(int status, String key, String value) {
    JsonObject o = new JsonObject();
    JsonObject errors = new JsonObject();
    errors.addProperty(key, value);
    o.add("errors", errors);
    return new ApiServer.Reply(status, o.toString());
  }

  private static int version(JsonObject legal, String document) {
    return legal != null && legal.has(document)
        ? legal.getAsJsonObject(document).get("version").getAsInt() : -1;
  }

  static Integer integer(JsonObject o, String key) {
    return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : null;
  }
}
