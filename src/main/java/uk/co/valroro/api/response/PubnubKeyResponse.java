package uk.co.valroro.api.response;

/**
 * The PubNub publish key for a user who may stream, as {"pubnub_publish_key": key}.
 */
public class PubnubKeyResponse {

    private String pubnubPublishKey;

    public String getPubnubPublishKey() {
        return pubnubPublishKey;
    }

    @Override
    public String toString() {
        return "PubnubKeyResponse{pubnubPublishKey=" + (pubnubPublishKey == null ? "null" : "set") + '}';
    }
}
