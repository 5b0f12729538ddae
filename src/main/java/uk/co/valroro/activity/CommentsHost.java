package uk.co.valroro.activity;

/**
 * Marks a fragment that shows the comments of a post inside a CommentsActivity. The host tells it
 * when a comment has been posted.
 */
public interface CommentsHost {
    void onCommentPosted(boolean success);
}
