package uk.co.valroro.api.response;

import uk.co.valroro.model.Comment;

/**
 * The comment the server made, as {"comment": {...}}.
 */
public class CreateCommentResponse {

    private Comment comment;

    public Comment getComment() {
        return comment;
    }

    @Override
    public String toString() {
        return "CreateCommentResponse{comment=" + comment + '}';
    }
}
