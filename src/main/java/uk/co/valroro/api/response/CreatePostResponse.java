package uk.co.valroro.api.response;

import uk.co.valroro.model.Post;

/**
 * The post the server made (or the repost), as {"post": {...}}.
 */
public class CreatePostResponse {

    private Post post;

    public Post getPost() {
        return post;
    }

    @Override
    public String toString() {
        return "CreatePostResponse{post=" + post + '}';
    }
}
