package uk.co.valroro.api.service;

import retrofit.client.Response;
import uk.co.valroro.api.DiscipleApi;

/**
 * Stops following the user with the given id.
 */
public class UnfollowUserService extends UncachedService<Response, String> {
    protected DiscipleApi discipleApi;

    @Override
    protected Response doWork(String params) {
        return discipleApi.unfollowUser(params);
    }
}
