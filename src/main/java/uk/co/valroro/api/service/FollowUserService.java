/*
 * Follows a user by id through DiscipleApi and returns the raw Retrofit Response.
 */
package uk.co.valroro.api.service;

import retrofit.client.Response;
import uk.co.valroro.api.DiscipleApi;

/**
 * Follows the user with the given id.
 */
public class FollowUserService extends UncachedService<Response, String> {
    protected DiscipleApi discipleApi;

    @Override
    protected Response doWork(String params) {
        // The second argument is always an empty string.
        return discipleApi.followUser(params, "");
    }
}
