package uk.co.valroro.model;

/**
 * The kinds of music album, in the order of the music tabs. toString() gives the "album_type" the
 * music albums API takes.
 */
public enum AlbumType {
    ALBUM("album"),
    SINGLE("single");

    private final String serverName;

    AlbumType(String serverName) {
        this.serverName = serverName;
    }

    @Override
    public String toString() {
        return serverName;
    }
}
