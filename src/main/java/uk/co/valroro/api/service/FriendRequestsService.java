/*
 * Fetches incoming friend requests page by page: each doWork asks for the page held in the stored
 * pagination meta, then stores the meta of the new response, so the next call builds on it.
 */
package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.model.FriendRequests;

/**
 * Lists the pending incoming friend requests, one page at a time.
 */
public class FriendRequestsService extends BaseService<FriendRequests, Void> {
    protected DiscipleApi discipleApi;

    @Override
    protected FriendRequests doWork(Void params) {
        FriendRequests friendRequests = discipleApi.getFriendRequests(getPage(), "");
        setMetaPagination(friendRequests.getMeta());
        return friendRequests;
    }

    private String getPage() {
        // Before any response has stored pagination meta, the page is sent as an empty string.
        return getMetaPagination() == null ? "" : getMetaPagination().getPage();
    }
}
