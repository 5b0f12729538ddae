package uk.co.valroro.api.request;

/**
 * The friend to remove, by user id.
 */
public class UnfriendUserParams {

    private final long userId;

    public UnfriendUserParams(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * The id in decimal, as the API path takes it.
     */
    public String getUserIdStr() {
        return String.valueOf(userId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return userId == ((UnfriendUserParams) o).userId;
    }

    @Override
    public int hashCode() {
        return (int) (userId ^ (userId >>> 32));
    }

    @Override
    public String toString() {
        return "UnfriendUserParams{userId=" + userId + '}';
    }
}
