package uk.co.valroro.api.response;

import uk.co.valroro.model.AuthenticationToken;
import uk.co.valroro.model.User;

/**
 * A new session: the token to send with later requests, and the signed-in user when the server
 * includes it.
 */
public class LoginResponse {

    private AuthenticationToken authenticationToken;
    private User user;

    public AuthenticationToken getAuthenticationToken() {
        return authenticationToken;
    }

    public User getUser() {
        return user;
    }

    @Override
    public String toString() {
        return "LoginResponse{user=" + user + '}';
    }
}
