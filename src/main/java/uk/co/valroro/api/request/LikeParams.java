package uk.co.valroro.api.request;

import uk.co.valroro.api.AssetType;

/**
 * The item to like or unlike: its kind, which is the {likeType} path segment, and its id.
 */
public class LikeParams {

    private final AssetType likeType;
    private final long id;

    public LikeParams(AssetType likeType, long id) {
        this.likeType = likeType;
        this.id = id;
    }

    public AssetType getLikeType() {
        return likeType;
    }

    public long getId() {
        return id;
    }

    /**
     * The constant's name, e.g. "posts".
     */
    public String getLikeTypeStr() {
        return likeType.name();
    }

    /**
     * The id in decimal, e.g. 42 becomes "42".
     */
    public String getIdStr() {
        return String.valueOf(id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LikeParams that = (LikeParams) o;
        return id == that.id && likeType == that.likeType;
    }

    @Override
    public int hashCode() {
        return 31 * (likeType != null ? likeType.hashCode() : 0) + (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return "LikeParams{likeType=" + likeType + ", id=" + id + '}';
    }
}
