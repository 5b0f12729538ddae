package uk.co.valroro.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of pending friend requests: {"friend_requests": [...], "total_count": n, "meta": {...}}.
 */
public class FriendRequests extends ModelList<FriendRequest> implements WithMeta {

    private List<FriendRequest> friendRequests = new ArrayList<>();
    private int totalCount;
    private MetaPagination meta;

    @Override
    protected List<FriendRequest> getList() {
        return friendRequests;
    }

    /**
     * All pending requests, not only those of this page.
     */
    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public MetaPagination getMeta() {
        return meta;
    }
}
