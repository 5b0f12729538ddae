/*
 * Reposts a post: String.valueOf turns the request's post id into a string, DiscipleApi.repost
 * receives it with the request, and its CreatePostResponse is returned unchanged.
 */
package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.RepostRequest;
import uk.co.valroro.api.response.CreatePostResponse;
import uk.co.valroro.logging.Logger2;

public class RepostService extends UncachedService<CreatePostResponse, RepostRequest> {

    protected DiscipleApi discipleApi;

    protected RepostService() {
    }

    @Override
    protected CreatePostResponse doWork(RepostRequest params) {
        Logger2.logEmpty();
        return discipleApi.repost(String.valueOf(params.getPostId()), params);
    }
}
