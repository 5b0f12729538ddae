/*
 * Read-only holder for a newly made live stream, whose nested Livestream carries the stream's id,
 * title, state and the broadcast and playback addresses.
 */
package uk.co.valroro.api.response;

/**
 * The live stream the server made, as {"livestream": {"id": ..., "title": ..., "state": ...,
 * "stream_url": ..., "stream_name": ..., "hls_url": ...}}: the broadcaster sends to stream_url
 * under stream_name, and viewers play hls_url.
 */
public class CreateLivestreamResponse {

    private Livestream livestream;

    public Livestream getLivestream() {
        return livestream;
    }

    @Override
    public String toString() {
        return "CreateLivestreamResponse{livestream=" + livestream + '}';
    }

    /**
     * Nested value with no setters; id reads 0 and the strings read null for any field left
     * unfilled.
     */
    public static class Livestream {
        private long id;
        private String title;
        private String state;
        private String streamUrl;
        private String streamName;
        private String hlsUrl;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getState() {
            return state;
        }

        public String getStreamUrl() {
            return streamUrl;
        }

        public String getStreamName() {
            return streamName;
        }

        public String getHlsUrl() {
            return hlsUrl;
        }

        @Override
        public String toString() {
            // Prints only id, title and state; the URL and stream name fields are left out of the
            // text.
            return "Livestream{id=" + id + ", title='" + title + "', state='" + state + "'}";
        }
    }
}
