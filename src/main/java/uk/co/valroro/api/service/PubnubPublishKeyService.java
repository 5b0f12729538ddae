/*
 * doWork ignores its input, which as Void can only be null, and returns the API client's answer
 * unchanged.
 */
package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.response.PubnubKeyResponse;

/**
 * Fetches the user's PubNub publish key.
 */
public class PubnubPublishKeyService extends UncachedService<PubnubKeyResponse, Void> {
    protected DiscipleApi discipleApi;

    @Override
    protected PubnubKeyResponse doWork(Void ignore) {
        return discipleApi.getPubnubPublishKey();
    }
}
