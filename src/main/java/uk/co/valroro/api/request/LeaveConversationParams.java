/*
 * Holds one conversation id string as an immutable value. Its equality and hash follow that id
 * alone, so two instances built from the same string are interchangeable as keys.
 */
package uk.co.valroro.api.request;

/**
 * Which conversation to leave, by its id as the API path takes it.
 */
public class LeaveConversationParams {

    private final String conversationId;

    public LeaveConversationParams(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LeaveConversationParams that = (LeaveConversationParams) o;
        // Null-safe comparison: two null ids count as equal, and a null id never equals a non-null
        // one.
        return conversationId != null ? conversationId.equals(that.conversationId) : that.conversationId == null;
    }

    @Override
    public int hashCode() {
        return conversationId != null ? conversationId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "LeaveConversationParams{conversationId='" + conversationId + "'}";
    }
}
