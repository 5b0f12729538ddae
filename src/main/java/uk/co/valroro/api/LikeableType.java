package uk.co.valroro.api;

/**
 * The likeable_type the server uses for liked items; the constant name is sent as is, e.g. "Post".
 */
public enum LikeableType {
    Post
}
