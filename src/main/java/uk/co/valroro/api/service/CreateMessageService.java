package uk.co.valroro.api.service;

import uk.co.valroro.api.CreateMessageParams;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.model.Message;

/**
 * Sends a message to a conversation and returns the message the server created.
 */
public class CreateMessageService extends UncachedService<Message, CreateMessageParams> {
    protected DiscipleApi discipleApi;

    @Override
    protected Message doWork(CreateMessageParams params) {
        return discipleApi.createMessage(params.getConversationIdStr(), params.getRequest()).getMessage();
    }
}
