/*
 * doWork takes a Void input, which can only be null, ignores it, and returns the API client's
 * response unchanged.
 */
package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.response.NotificationBlocksResponse;

/**
 * Loads the notification kinds the user has switched off.
 */
public class RetrieveNotificationsBlocksService extends UncachedService<NotificationBlocksResponse, Void> {
    /**
     * Must be set before doWork runs.
     */
    protected DiscipleApi discipleApi;

    @Override
    protected NotificationBlocksResponse doWork(Void params) {
        return discipleApi.retrieveNotificationBlocksResponse();
    }
}
