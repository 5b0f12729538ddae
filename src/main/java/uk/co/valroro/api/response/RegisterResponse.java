/*
 * Read-only holder for the user just registered; getUser is null if the field was never filled.
 */
package uk.co.valroro.api.response;

import uk.co.valroro.model.User;

/**
 * The newly created user, as {"user": {...}}.
 */
public class RegisterResponse {

    private User user;

    public User getUser() {
        return user;
    }

    @Override
    public String toString() {
        return "RegisterResponse{user=" + user + '}';
    }
}
