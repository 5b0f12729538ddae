/*
 * Fetches one user's Participant through DiscipleApi on every request, because the UncachedService
 * base never supplies a cached value.
 */
package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.model.Participant;

/**
 * Loads the public profile of one user.
 */
public class SimpleUserService extends UncachedService<Participant, Long> {
    protected DiscipleApi discipleApi;

    @Override
    protected Participant doWork(Long params) {
        // The Long id is sent as decimal text, so 42L goes as "42".
        return discipleApi.getSimpleUser(String.valueOf(params)).getUser();
    }
}
