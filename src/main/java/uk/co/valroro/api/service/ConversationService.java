/*
 * Loads one conversation: the Long id is sent as its String.valueOf text, and only the
 * conversation inside the response is returned.
 */
package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.model.Conversation;

/**
 * Loads one conversation by id.
 */
public class ConversationService extends BaseService<Conversation, Long> {
    protected DiscipleApi discipleApi;

    @Override
    protected Conversation doWork(Long params) {
        return discipleApi.getConversation(String.valueOf(params)).getConversation();
    }
}
