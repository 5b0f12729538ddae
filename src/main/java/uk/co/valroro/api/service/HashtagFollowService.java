/*
 * Passes the hashtag text to DiscipleApi.followHashTag and returns its raw Retrofit Response
 * unchanged.
 */
package uk.co.valroro.api.service;

import retrofit.client.Response;
import uk.co.valroro.api.DiscipleApi;

/**
 * Follows a hashtag, given by its text.
 */
public class HashtagFollowService extends UncachedService<Response, String> {
    protected DiscipleApi discipleApi;

    @Override
    protected Response doWork(String params) {
        // An empty string is sent as the second argument.
        return discipleApi.followHashTag(params, "");
    }
}
