/*
 * Creates a post through the API client from the request object and records a post-created
 * analytics event after the call succeeds.
 */
package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.CreatePostRequest;
import uk.co.valroro.api.response.CreatePostResponse;
import uk.co.valroro.application.Analytics;
import uk.co.valroro.logging.Logger2;

public class CreatePostService extends UncachedService<CreatePostResponse, CreatePostRequest> {

    protected DiscipleApi discipleApi;

    protected CreatePostService() {
    }

    @Override
    protected CreatePostResponse doWork(CreatePostRequest params) {
        Logger2.logEmpty();

        CreatePostResponse post = discipleApi.createPost(params);

        Analytics analytics = new Analytics();
        // This runs only after createPost returns normally; a failed request throws before
        // anything is tracked.
        analytics.track(Analytics.POST_CREATED);

        return post;
    }
}
