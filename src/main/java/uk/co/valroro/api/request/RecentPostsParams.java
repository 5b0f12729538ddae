/*
 * Holds one user id string as an immutable value. Its equality and hash follow that id alone, so
 * params for the same user compare equal and hash alike.
 */
package uk.co.valroro.api.request;

/**
 * Whose recent posts to list, by user id as the API path takes it.
 */
public class RecentPostsParams {

    private final String userId;

    public RecentPostsParams(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RecentPostsParams that = (RecentPostsParams) o;
        return userId != null ? userId.equals(that.userId) : that.userId == null;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null id hashes to 0, and any other id to the string's own hash.
        return userId != null ? userId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "RecentPostsParams{userId='" + userId + "'}";
    }
}
