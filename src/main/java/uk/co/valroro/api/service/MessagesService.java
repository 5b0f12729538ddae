/*
 * Loads a conversation's messages, reusing the last given conversation id when called with null.
 * If the first message's id is above the one recorded for that conversation, that message is
 * marked read and its id recorded. For any non-empty list the conversation id is then published,
 * and the list is reversed.
 */
package uk.co.valroro.api.service;

import java.util.HashMap;
import java.util.Map;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.application.AppSettings;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Messages;

public class MessagesService extends BaseService<Messages, Long> {
    protected DiscipleApi discipleApi;
    AppSettings fmConversationSubject;

    private Long conversationId;
    /**
     * For each conversation, the newest-message id last marked read; it only ever rises.
     */
    private Map<Long, Long> mostRecentIdCachedMap = new HashMap<>();

    @Override
    protected Messages doWork(Long conversationId) {
        if (conversationId != null) {
            this.conversationId = conversationId;
        }

        Messages messages = discipleApi.getMessages(String.valueOf(this.conversationId));
        Logger2.logWarning(messages);

        setMetaPagination(messages.getMeta());

        if (!messages.isEmpty() && messages.get(0) != null) {
            long mostRecentGetId = messages.get(0).getId();

            Long mostRecentCachedId = mostRecentIdCachedMap.get(this.conversationId);
            // With 50 recorded, a page whose first message is 42 marks nothing; a page starting at
            // 57 marks 57 read and records it.
            if (mostRecentCachedId != null && mostRecentGetId <= mostRecentCachedId) {
                Logger2.logInfo("Probably loading a previous page.. we dont send the last read message");
            } else {
                mostRecentIdCachedMap.put(this.conversationId, mostRecentGetId);
                discipleApi.markMessageRead(String.valueOf(mostRecentGetId),"");
            }
            fmConversationSubject.publish(String.valueOf(this.conversationId));
        }

        messages.reverse();
        return messages;
    }
}
