/*
 * Passes the request straight to createLivestream and returns the server's response whole, with no
 * unwrapping, unlike the conversation services.
 */
package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.CreateLiveStreamRequest;
import uk.co.valroro.api.response.CreateLivestreamResponse;

/**
 * Creates a live stream on the server.
 */
public class CreateLiveStreamService extends UncachedService<CreateLivestreamResponse, CreateLiveStreamRequest> {
    protected DiscipleApi discipleApi;

    @Override
    protected CreateLivestreamResponse doWork(CreateLiveStreamRequest params) {
        // A failure in the call propagates out of doWork unchanged, since nothing here catches it.
        return discipleApi.createLivestream(params);
    }
}
