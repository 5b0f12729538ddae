/*
 * Read-only holder for the user's notification blocks; getNotificationBlocks returns null when the
 * field was never filled, so callers must check before use.
 */
package uk.co.valroro.api.response;

import uk.co.valroro.model.NotificationBlocks;

/**
 * The user's push notification blocks, as {"notification_blocks": {...}}.
 */
public class NotificationBlocksResponse {

    private NotificationBlocks notificationBlocks;

    public NotificationBlocks getNotificationBlocks() {
        return notificationBlocks;
    }

    @Override
    public String toString() {
        return "NotificationBlocksResponse{notificationBlocks=" + notificationBlocks + '}';
    }
}
