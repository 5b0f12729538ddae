package uk.co.valroro.api.response;

import java.util.Collections;
import java.util.List;

/**
 * The user's likes among the asked-for items, as {"likes": [...]}. Items not liked are absent.
 */
public class GetLikesResponse {

    private List<Likeable> likes;

    /**
     * Never null: a missing list reads as empty.
     */
    public List<Likeable> getLikes() {
        return likes == null ? Collections.<Likeable>emptyList() : likes;
    }

    @Override
    public String toString() {
        return "GetLikesResponse{likes=" + likes + '}';
    }
}
