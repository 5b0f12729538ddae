/*
 * Sends the request to create a conversation and returns the Conversation unwrapped from the
 * response.
 */
package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.CreateConversationRequest;
import uk.co.valroro.model.Conversation;

/**
 * Starts a conversation with the request's participants and returns it.
 */
public class CreateConversationService extends UncachedService<Conversation, CreateConversationRequest> {
    protected DiscipleApi discipleApi;

    @Override
    protected Conversation doWork(CreateConversationRequest params) {
        // doWork adds nothing to the request; it is passed to createConversation as received.
        return discipleApi.createConversation(params).getConversation();
    }
}
