package uk.co.valroro.player;

import uk.co.valroro.service.MediaPlayerService;

/**
 * Music player state shared by the screens: the bound player service (null until a screen has
 * bound it) and whether the album now playing is to be kept when a player screen opens.
 */
public final class MediaPlayerState {

    public static MediaPlayerService service;

    public static boolean keepCurrentAlbum;

    private MediaPlayerState() {
    }
}
