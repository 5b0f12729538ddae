package uk.co.valroro.api.request;

/**
 * Changes a live stream's state, e.g. "live" when broadcasting starts and "finished" when it
 * stops; sent as {"state": ...}.
 */
public class UpdateLivestreamRequest {

    private final String state;

    public UpdateLivestreamRequest(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    @Override
    public String toString() {
        return "UpdateLivestreamRequest{state='" + state + "'}";
    }
}
