package uk.co.valroro.api.request;

/**
 * Announces a new live stream; sent as {"title": ...}. The server answers with the stream it made.
 */
public class CreateLiveStreamRequest {

    private final String title;

    public CreateLiveStreamRequest(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "CreateLiveStreamRequest{title='" + title + "'}";
    }
}
