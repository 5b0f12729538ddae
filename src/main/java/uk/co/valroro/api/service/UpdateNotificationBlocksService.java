/*
 * Passes a NotificationBlocksRequest to DiscipleApi unchanged and returns the raw Retrofit
 * Response; as an UncachedService it makes the call on every request.
 */
package uk.co.valroro.api.service;

import retrofit.client.Response;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.NotificationBlocksRequest;

/**
 * Saves the notification kinds the user has switched off.
 */
public class UpdateNotificationBlocksService extends UncachedService<Response, NotificationBlocksRequest> {
    protected DiscipleApi discipleApi;

    @Override
    protected Response doWork(NotificationBlocksRequest params) {
        return discipleApi.updateNotificationBlocks(params);
    }
}
