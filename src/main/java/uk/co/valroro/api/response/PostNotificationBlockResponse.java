package uk.co.valroro.api.response;

/**
 * Whether pushes about one post are blocked, as {"post_notification_block": {...}}; the block is
 * null when the post is not blocked.
 */
public class PostNotificationBlockResponse {

    private PostNotificationBlock postNotificationBlock;

    public PostNotificationBlock getPostNotificationBlock() {
        return postNotificationBlock;
    }

    public boolean isBlocked() {
        return postNotificationBlock != null;
    }

    @Override
    public String toString() {
        return "PostNotificationBlockResponse{postNotificationBlock=" + postNotificationBlock + '}';
    }

    public static class PostNotificationBlock {
        private long id;
        private long postId;

        public long getId() {
            return id;
        }

        public long getPostId() {
            return postId;
        }

        @Override
        public String toString() {
            return "PostNotificationBlock{id=" + id + ", postId=" + postId + '}';
        }
    }
}
