/*
 * Read-only holder for one conversation from a response body; the getter returns null when the
 * field was never filled.
 */
package uk.co.valroro.api.response;

import uk.co.valroro.model.Conversation;

/**
 * One conversation, as {"conversation": {...}}.
 */
public class ConversationResponse {

    private Conversation conversation;

    public Conversation getConversation() {
        return conversation;
    }

    @Override
    public String toString() {
        return "ConversationResponse{conversation=" + conversation + '}';
    }
}
