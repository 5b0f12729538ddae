package uk.co.valroro.api.request;

/**
 * Body of a new chat message; sent as {"content": text}.
 */
public class CreateMessageRequest {

    private final String content;

    public CreateMessageRequest(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "CreateMessageRequest{content='" + content + "'}";
    }
}
