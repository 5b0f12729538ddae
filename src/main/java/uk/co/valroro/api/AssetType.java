package uk.co.valroro.api;

/**
 * What a comment or like is attached to. The constant name is the path segment of the API, so
 * posts goes to /api/v1/posts/{id}/... and files to /api/v1/files/{id}/...
 */
public enum AssetType {
    posts,
    files
}
