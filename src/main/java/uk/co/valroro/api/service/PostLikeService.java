package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.GetLikesRequest;
import uk.co.valroro.api.response.GetLikesResponse;

/**
 * Asks which of the given items the user has liked.
 */
public class PostLikeService extends UncachedService<GetLikesResponse, GetLikesRequest> {
    protected DiscipleApi discipleApi;

    @Override
    protected GetLikesResponse doWork(GetLikesRequest params) {
        return discipleApi.getLike(params.getLikeableTypeStr(), params.getLikeableIdsArray());
    }
}
