/*
 * Loads the conversation list and passes its meta section to the inherited setMetaPagination
 * before returning the list, so paging data is recorded for each page fetched.
 */
package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.model.Conversations;

/**
 * Lists the user's conversations, one page at a time.
 */
public class ConversationsService extends BaseService<Conversations, Void> {
    protected DiscipleApi discipleApi;

    @Override
    protected Conversations doWork(Void params) {
        Conversations conversations = discipleApi.getConversations();
        setMetaPagination(conversations.getMeta());
        return conversations;
    }
}
