package uk.co.valroro.api.response;

import uk.co.valroro.api.OwnedProducts;
import uk.co.valroro.model.NotificationCountData;
import uk.co.valroro.model.User;

/**
 * What the app needs at start: the signed-in user, the counts for the friends and walls badges, and
 * the products the user owns on the server (which decide whether the user is subscribed).
 */
public class StartupResponse {

    private User user;
    private NotificationCountData notificationCountData;
    private OwnedProducts ownedProducts;

    public User getUser() {
        return user;
    }

    /**
     * Null when the server sent no counts.
     */
    public NotificationCountData getNotificationCountData() {
        return notificationCountData;
    }

    /**
     * Null when the server sent no product list.
     */
    public OwnedProducts getOwnedProducts() {
        return ownedProducts;
    }

    @Override
    public String toString() {
        return "StartupResponse{" +
                "user=" + user +
                ", notificationCountData=" + notificationCountData +
                ", ownedProducts=" + ownedProducts +
                '}';
    }
}
