/*
 * Reads the conversation id from the params and passes it to DiscipleApi.leaveConversation,
 * returning the raw Retrofit Response.
 */
package uk.co.valroro.api.service;

import retrofit.client.Response;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.LeaveConversationParams;

/**
 * Leaves a conversation.
 */
public class LeaveConversationService extends UncachedService<Response, LeaveConversationParams> {
    protected DiscipleApi discipleApi;

    @Override
    protected Response doWork(LeaveConversationParams params) {
        // Only the conversation id from params is sent.
        return discipleApi.leaveConversation(params.getConversationId());
    }
}
