package uk.co.valroro.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import uk.co.valroro.logging.Logger2;

/**
 * The session token the server hands out on login. Every API call carries it in the X-Secret-Id
 * and X-Secret headers.
 */
public class AuthenticationToken {

    private static final String KEY_TOKEN = "AuthenticationToken";

    private String secretId;
    private String secret;
    /**
     * Expiry in seconds since the epoch; null when the token does not expire.
     */
    private Long expiresAt;

    public AuthenticationToken() {
    }

    public AuthenticationToken(String secretId, String secret) {
        this.secretId = secretId;
        this.secret = secret;
    }

    public String getSecretId() {
        return secretId;
    }

    public String getSecret() {
        return secret;
    }

    public Long getExpiresAt() {
        return expiresAt;
    }

    public boolean isExpired() {
        return expiresAt != null && System.currentTimeMillis() / 1000 >= expiresAt;
    }

    /**
     * The two headers that authenticate a request, e.g. for a web page of the app's own server.
     */
    public Map<String, String> asMap() {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Secret-Id", secretId);
        headers.put("X-Secret", secret);
        return headers;
    }

    /**
     * Kept in the user's preferences file, so clearing the user's data on logout drops the token
     * too.
     */
    private static SharedPreferences getSprefs(Context context) {
        return context.getSharedPreferences(User.class.getName(), Context.MODE_PRIVATE);
    }

    public void save(Context context) {
        Logger2.logEmpty();
        getSprefs(context).edit().putString(KEY_TOKEN, new Gson().toJson(this)).commit();
    }

    /**
     * The stored token, or null when nobody is logged in.
     */
    public static AuthenticationToken load(Context context) {
        String json = getSprefs(context).getString(KEY_TOKEN, null);
        return json == null ? null : new Gson().fromJson(json, AuthenticationToken.class);
    }

    @Override
    public String toString() {
        // The secret itself stays out of logs.
        return "AuthenticationToken{" +
                "secretId='" + secretId + '\'' +
                ", expiresAt=" + expiresAt +
                '}';
    }
}
