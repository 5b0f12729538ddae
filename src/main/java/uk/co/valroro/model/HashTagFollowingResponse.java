/*
 * Holds one page of followed hashtags as Gson reads it. getList exposes them to ModelList, and
 * getMeta returns the page's paging data, which stays null if the JSON omits it.
 */
package uk.co.valroro.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The hashtags the user follows: {"hashtags": [...], "meta": {...}}.
 */
public class HashTagFollowingResponse extends ModelList<HashtagSearchItem> implements WithMeta {

    private List<HashtagSearchItem> hashtags = new ArrayList<>();
    private MetaPagination meta;

    @Override
    protected List<HashtagSearchItem> getList() {
        return hashtags;
    }

    @Override
    public MetaPagination getMeta() {
        return meta;
    }
}
