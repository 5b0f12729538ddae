/*
 * Removes a like through the API client. The data type is Void, so doWork returns null once the
 * unlike call succeeds.
 */
package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.LikeParams;
import uk.co.valroro.logging.Logger2;

public class DeleteLikeService extends UncachedService<Void, LikeParams> {

    protected DiscipleApi discipleApi;

    @Override
    protected Void doWork(LikeParams params) {
        Logger2.logEmpty();

        discipleApi.unlike(params.getLikeTypeStr(), params.getIdStr());

        return null;
    }
}
