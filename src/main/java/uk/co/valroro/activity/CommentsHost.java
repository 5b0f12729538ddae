package uk.co.valroro.activity;

/**
 * Marks a fragment that shows the comments of a post inside a CommentsActivity.
 */
public interface CommentsHost {
}
