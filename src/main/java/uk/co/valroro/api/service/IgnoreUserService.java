package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.response.IgnoreUserResponse;

/**
 * Ignores (blocks) the user with the given id.
 */
public class IgnoreUserService extends UncachedService<IgnoreUserResponse, String> {
    protected DiscipleApi discipleApi;

    @Override
    protected IgnoreUserResponse doWork(String params) {
        return discipleApi.ignoreUser(params, "");
    }
}
