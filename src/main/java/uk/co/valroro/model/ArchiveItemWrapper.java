package uk.co.valroro.model;

/**
 * The response of /api/v1/music_albums/{id}: {"album": {...}}.
 */
public class ArchiveItemWrapper {

    private ArchiveItem album;

    public ArchiveItem getAlbum() {
        return album;
    }
}
