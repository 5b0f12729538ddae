package uk.co.valroro.api.request;

import uk.co.valroro.model.NotificationBlocks;

/**
 * The user's push notification blocks; sent as {"notification_blocks": {...}}, the same shape the
 * server returns them in.
 */
public class NotificationBlocksRequest {

    private final NotificationBlocks notificationBlocks;

    public NotificationBlocksRequest(NotificationBlocks notificationBlocks) {
        this.notificationBlocks = notificationBlocks;
    }

    public NotificationBlocks getNotificationBlocks() {
        return notificationBlocks;
    }

    @Override
    public String toString() {
        return "NotificationBlocksRequest{notificationBlocks=" + notificationBlocks + '}';
    }
}
