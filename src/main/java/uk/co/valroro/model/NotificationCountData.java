package uk.co.valroro.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Map;

import uk.co.valroro.api.response.UnreadPostCounts;

/**
 * The badge counts: unread messages, pending friend requests and unread posts per wall.
 */
public class NotificationCountData {

    private int unreadMessages;
    @SerializedName("pending_friend_requests")
    private int mPendingFriendRequests;
    private UnreadPostCounts unreadPosts;

    public int getUnreadMessages() {
        return unreadMessages;
    }

    public int getmPendingFriendRequests() {
        return mPendingFriendRequests;
    }

    /**
     * Unread post counts keyed by wall; empty when the server sent none.
     */
    public Map<String, Integer> getUnreadPostsData() {
        if (unreadPosts == null || unreadPosts.getData() == null) {
            return Collections.emptyMap();
        }
        return unreadPosts.getData();
    }

    @Override
    public String toString() {
        return "NotificationCountData{" +
                "unreadMessages=" + unreadMessages +
                ", pendingFriendRequests=" + mPendingFriendRequests +
                ", unreadPosts=" + getUnreadPostsData() +
                '}';
    }
}
