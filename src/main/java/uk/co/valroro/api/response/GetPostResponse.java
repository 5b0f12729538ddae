/*
 * Read-only holder for one fetched post; getPost returns null if the field was never filled.
 */
package uk.co.valroro.api.response;

import uk.co.valroro.model.Post;

/**
 * One post, as {"post": {...}}.
 */
public class GetPostResponse {

    private Post post;

    public Post getPost() {
        return post;
    }

    @Override
    public String toString() {
        return "GetPostResponse{post=" + post + '}';
    }
}
