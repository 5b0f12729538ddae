/*
 * Read-only holder for the friend request just made; getFriendRequest returns null if the field
 * was never filled, so check it before use.
 */
package uk.co.valroro.api.response;

import uk.co.valroro.model.FriendRequest;

/**
 * The friend request the server made, as {"friend_request": {...}}.
 */
public class SendFriendRequestResponse {

    private FriendRequest friendRequest;

    public FriendRequest getFriendRequest() {
        return friendRequest;
    }

    @Override
    public String toString() {
        return "SendFriendRequestResponse{friendRequest=" + friendRequest + '}';
    }
}
