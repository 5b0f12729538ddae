package uk.co.valroro.api.service;

import retrofit.client.Response;
import uk.co.valroro.api.DiscipleApi;

/**
 * Stops following a hashtag, given by its text.
 */
public class HashtagUnfollowService extends UncachedService<Response, String> {
    protected DiscipleApi discipleApi;

    @Override
    protected Response doWork(String params) {
        return discipleApi.unfollowHashTag(params);
    }
}
