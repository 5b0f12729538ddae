/*
 * Fetches the user's friends page by page and stores the response meta as the pagination state
 * that getPage and hasNextPage read back. remove and add edit the cached Friends list in place,
 * then push the cached value through subject so observers see the change. Both return without
 * doing anything when nothing is cached yet.
 */
package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.model.FriendItem;
import uk.co.valroro.model.Friends;

public class FriendsService extends BaseService<Friends, Void> {
    protected DiscipleApi discipleApi;

    protected FriendsService() {
    }

    @Override
    protected Friends doWork(Void aVoid) {
        Friends friends = discipleApi.getFriends(getPage(), getPerPage());
        setMetaPagination(friends.getMeta());
        return friends;
    }

    public void remove(long userId) {
        Friends friends = getCachedValue(null);
        if (friends == null) {
            return;
        }
        // index follows the position of f, so only the first friend with a matching id is removed,
        // by position; any later duplicates stay.
        int index = 0;
        for (FriendItem f : friends) {
            if (f.getId() == userId) {
                friends.remove(index);
                break;
            }
            index++;
        }
        subject.onNext(getCachedValue(null));
    }

    public void add(FriendItem friend) {
        Friends friends = getCachedValue(null);
        if (friends == null) {
            return;
        }
        friends.add(friend);
        subject.onNext(getCachedValue(null));
    }

    private String getPage() {
        return getMetaPagination() == null ? "" : getMetaPagination().getPage();

    }

    @Override
    public boolean hasNextPage() {
        if ((getMetaPagination() != null) && getMetaPagination().hasMore()) {
            return true;
        }

        return super.hasNextPage();
    }

    private String getPerPage() {
        return "";
    }
}
