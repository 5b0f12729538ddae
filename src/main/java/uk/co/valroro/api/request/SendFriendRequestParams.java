/*
 * Immutable value holding the one user a friend request goes to, with equality and hashing on that
 * id alone.
 */
package uk.co.valroro.api.request;

/**
 * Sends a friend request to one user; sent as {"receiver_id": id}.
 */
public class SendFriendRequestParams {

    private final long receiverId;

    public SendFriendRequestParams(long receiverId) {
        this.receiverId = receiverId;
    }

    public long getReceiverId() {
        return receiverId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return receiverId == ((SendFriendRequestParams) o).receiverId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves; e.g. id 5 hashes to
        // 5.
        return (int) (receiverId ^ (receiverId >>> 32));
    }

    @Override
    public String toString() {
        return "SendFriendRequestParams{receiverId=" + receiverId + '}';
    }
}
