package uk.co.valroro.api;

import uk.co.valroro.api.request.CreateMessageRequest;

/**
 * A chat message to send: the conversation it goes to and the request body with its text.
 */
public class CreateMessageParams {

    private final long conversationId;
    private final CreateMessageRequest request;

    public CreateMessageParams(long conversationId, String content) {
        this.conversationId = conversationId;
        this.request = new CreateMessageRequest(content);
    }

    public long getConversationId() {
        return conversationId;
    }

    /**
     * The id as the API path wants it, e.g. 42 becomes "42".
     */
    public String getConversationIdStr() {
        return String.valueOf(conversationId);
    }

    public CreateMessageRequest getRequest() {
        return request;
    }

    @Override
    public String toString() {
        return "CreateMessageParams{" +
                "conversationId=" + conversationId +
                ", request=" + request +
                '}';
    }
}
