package uk.co.valroro.api.service;

import java.util.List;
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
        List<Long> ids = params.getIds();
        long[] idArray = new long[ids.size()];
        for (int i = 0; i < idArray.length; i++) {
            idArray[i] = ids.get(i);
        }
        return discipleApi.getLike(params.getLikeableType().name(), idArray);
    }
}
