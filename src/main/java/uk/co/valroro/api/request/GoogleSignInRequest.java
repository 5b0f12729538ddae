package uk.co.valroro.api.request;

/**
 * Signs in with a Google account; sent as {"id_token": token} from the Google sign-in result.
 */
public class GoogleSignInRequest {

    private final String idToken;

    public GoogleSignInRequest(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }

    @Override
    public String toString() {
        // The token is a credential, so only whether one is set is printed.
        return "GoogleSignInRequest{idToken=" + (idToken == null ? "null" : "set") + '}';
    }
}
