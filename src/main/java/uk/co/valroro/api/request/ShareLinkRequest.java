/*
 * Immutable holder of one post id, compared and hashed by that id alone.
 */
package uk.co.valroro.api.request;

/**
 * The post to get a share link for.
 */
public class ShareLinkRequest {

    private final long postId;

    public ShareLinkRequest(long postId) {
        this.postId = postId;
    }

    public long getPostId() {
        return postId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return postId == ((ShareLinkRequest) o).postId;
    }

    @Override
    public int hashCode() {
        // XOR of the high and low 32 bits of the id; any id below 2^32 hashes to itself.
        return (int) (postId ^ (postId >>> 32));
    }

    @Override
    public String toString() {
        return "ShareLinkRequest{postId=" + postId + '}';
    }
}
