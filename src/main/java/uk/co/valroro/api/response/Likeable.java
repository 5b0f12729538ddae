package uk.co.valroro.api.response;

/**
 * One like of the user: what kind of item it is on (e.g. "Post") and that item's id.
 */
public class Likeable {

    private long likeableId;
    private String likeableType;

    public long getLikeableId() {
        return likeableId;
    }

    public String getLikeableType() {
        return likeableType;
    }

    @Override
    public String toString() {
        return "Likeable{likeableId=" + likeableId + ", likeableType='" + likeableType + "'}";
    }
}
