/*
 * Read-only holder for another user's public Participant; getUser is null if the field was never
 * filled.
 */
package uk.co.valroro.api.response;

import uk.co.valroro.model.Participant;

/**
 * Another user's public account, as {"user": {...}}.
 */
public class SimpleUserResponse {

    private Participant user;

    public Participant getUser() {
        return user;
    }

    @Override
    public String toString() {
        return "SimpleUserResponse{user=" + user + '}';
    }
}
