/*
 * Sends a like through the API client using the string forms that LikeParams gives for the like
 * type and target id, and returns the response.
 */
package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.LikeParams;
import uk.co.valroro.api.response.CreateLikeResponse;
import uk.co.valroro.logging.Logger2;

public class CreateLikeService extends UncachedService<CreateLikeResponse, LikeParams> {

    protected DiscipleApi discipleApi;

    @Override
    protected CreateLikeResponse doWork(LikeParams params) {
        Logger2.logEmpty();

        return discipleApi.like(params.getLikeTypeStr(), params.getIdStr(), "");
    }
}
