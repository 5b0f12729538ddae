package uk.co.valroro.ui;

import uk.co.valroro.player.MediaPlayerState;
import uk.co.valroro.service.MediaPlayerService;

/**
 * Gets ready for video playback: music from the media player service is paused so the two do not
 * play at once. Nothing happens when no player service has been bound.
 */
public final class PlaybackHelper {

    private PlaybackHelper() {
    }

    public static void prepare() {
        MediaPlayerService service = MediaPlayerState.service;
        if (service != null) {
            service.pause();
        }
    }
}
