package uk.co.valroro.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The hashtags a search found. The server sends them as one object whose values are the items;
 * ApiModule.HashtagSearchResponseInOut turns that into this list.
 */
public class HashtagSearchResponse extends ModelList<HashtagSearchItem> {

    private List<HashtagSearchItem> hashtags;

    public HashtagSearchResponse() {
        this(new ArrayList<HashtagSearchItem>());
    }

    public HashtagSearchResponse(List<HashtagSearchItem> hashtags) {
        this.hashtags = hashtags;
    }

    @Override
    protected List<HashtagSearchItem> getList() {
        return hashtags;
    }

    public List<HashtagSearchItem> getHashtags() {
        return hashtags;
    }
}
