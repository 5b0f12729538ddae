package uk.co.valroro.api.request;

import java.util.ArrayList;
import java.util.List;

import uk.co.valroro.api.LikeableType;

/**
 * Asks which of the given items the user has liked (GET /api/v2/account/likes with likeable_type
 * and likeable_ids[]).
 */
public class GetLikesRequest {

    private final LikeableType likeableType;
    private final List<Long> likeableIds;

    public GetLikesRequest(LikeableType likeableType, List<Long> likeableIds) {
        this.likeableType = likeableType;
        this.likeableIds = new ArrayList<>(likeableIds);
    }

    public LikeableType getLikeableType() {
        return likeableType;
    }

    /**
     * The query value, the constant's name, e.g. "Post".
     */
    public String getLikeableTypeStr() {
        return likeableType.name();
    }

    public List<Long> getLikeableIds() {
        return likeableIds;
    }

    /**
     * The ids for the API's vararg parameter, in list order.
     */
    public long[] getLikeableIdsArray() {
        long[] ids = new long[likeableIds.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = likeableIds.get(i);
        }
        return ids;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GetLikesRequest that = (GetLikesRequest) o;
        return likeableType == that.likeableType && likeableIds.equals(that.likeableIds);
    }

    @Override
    public int hashCode() {
        return 31 * (likeableType != null ? likeableType.hashCode() : 0) + likeableIds.hashCode();
    }

    @Override
    public String toString() {
        return "GetLikesRequest{" +
                "likeableType=" + likeableType +
                ", likeableIds=" + likeableIds +
                '}';
    }
}
