package uk.co.valroro.api.request;

/**
 * Signs in with a Facebook access token; sent as {"facebook_token": token}.
 */
public class LoginFacebookRequest {

    private final String facebookToken;

    public LoginFacebookRequest(String facebookToken) {
        this.facebookToken = facebookToken;
    }

    public String getFacebookToken() {
        return facebookToken;
    }

    @Override
    public String toString() {
        return "LoginFacebookRequest{facebookToken=" + (facebookToken == null ? "null" : "set") + '}';
    }
}
