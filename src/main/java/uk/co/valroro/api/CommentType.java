package uk.co.valroro.api;

/**
 * What a comment list belongs to. The constant name is the {type} path segment of
 * /api/v1/{type}/{id}/comments.
 */
public enum CommentType {
    posts,
    files
}
