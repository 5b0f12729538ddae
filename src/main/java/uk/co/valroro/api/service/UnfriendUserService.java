/*
 * Ends a friendship through DiscipleApi and returns the raw Retrofit Response, making the call on
 * every request because the UncachedService base never supplies a cached value.
 */
package uk.co.valroro.api.service;

import retrofit.client.Response;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.UnfriendUserParams;

/**
 * Ends the friendship with a user.
 */
public class UnfriendUserService extends UncachedService<Response, UnfriendUserParams> {
    protected DiscipleApi discipleApi;

    @Override
    protected Response doWork(UnfriendUserParams params) {
        // The id is sent as text, so 7 goes as "7"; a null params throws NullPointerException
        // before any call.
        return discipleApi.unFriendUser(String.valueOf(params.getUserId()));
    }
}
