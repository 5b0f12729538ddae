/*
 * Creates a comment through the API client and returns the response, recording a comment-created
 * analytics event after the call succeeds.
 */
package uk.co.valroro.api.service;

import uk.co.valroro.api.CreateCommentParams;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.response.CreateCommentResponse;
import uk.co.valroro.application.Analytics;
import uk.co.valroro.logging.Logger2;

public class CreateCommentService extends UncachedService<CreateCommentResponse, CreateCommentParams> {

    protected DiscipleApi discipleApi;

    protected CreateCommentService() {
    }

    @Override
    protected CreateCommentResponse doWork(CreateCommentParams params) {
        Logger2.logWarning(params);

        long id = params.getPostId();
        // params must not be null. The post id is a long passed as decimal text, so 42 becomes
        // "42".
        CreateCommentResponse comment = discipleApi.createComment(params.getType().name(), String.valueOf(id), params.getRequest());

        Analytics analytics = new Analytics();
        // This runs only after createComment returns normally; if that call throws, no event is
        // tracked.
        analytics.track(Analytics.COMMENT_CREATED);

        return comment;
    }
}
