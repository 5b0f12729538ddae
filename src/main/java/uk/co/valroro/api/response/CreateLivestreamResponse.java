package uk.co.valroro.api.response;

/**
 * The live stream the server made, as {"livestream": {"id": ..., "title": ..., "state": ...}}.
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

    public static class Livestream {
        private long id;
        private String title;
        private String state;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getState() {
            return state;
        }

        @Override
        public String toString() {
            return "Livestream{id=" + id + ", title='" + title + "', state='" + state + "'}";
        }
    }
}
