/*
 * Holds one page of friendships as Gson reads it. Each entry is a FriendItem that wraps the
 * friend, and getMeta returns the paging data sent with the page.
 */
package uk.co.valroro.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of friends: {"friendships": [...], "meta": {...}}.
 */
public class Friends extends ModelList<FriendItem> implements WithMeta {

    private List<FriendItem> friendships = new ArrayList<>();
    private MetaPagination meta;

    @Override
    protected List<FriendItem> getList() {
        return friendships;
    }

    @Override
    public MetaPagination getMeta() {
        return meta;
    }
}
