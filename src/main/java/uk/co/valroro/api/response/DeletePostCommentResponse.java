package uk.co.valroro.api.response;

/**
 * Answer to a delete. It has no fields: callers only need to know that the delete succeeded.
 */
public class DeletePostCommentResponse {

}
