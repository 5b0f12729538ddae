package uk.co.valroro.api.response;

/**
 * How many chat messages the user has not read, as {"unread_count": n}.
 */
public class MessagesUnreadCountResponse {

    private int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public String toString() {
        return "MessagesUnreadCountResponse{unreadCount=" + unreadCount + '}';
    }
}
