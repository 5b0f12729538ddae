package uk.co.valroro.api.response;

import uk.co.valroro.model.Message;

/**
 * The message the server made, as {"message": {...}}.
 */
public class MessageResponse {

    private Message message;

    public Message getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MessageResponse{message=" + message + '}';
    }
}
