package uk.co.valroro.api.response;

import uk.co.valroro.model.User;

/**
 * The signed-in user's own account, as {"user": {...}}.
 */
public class UserAccountResponse {

    private User user;

    public User getUser() {
        return user;
    }

    @Override
    public String toString() {
        return "UserAccountResponse{user=" + user + '}';
    }
}
