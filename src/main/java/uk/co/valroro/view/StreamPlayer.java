package uk.co.valroro.view;

/**
 * A screen part that plays a live stream.
 */
public interface StreamPlayer {
    boolean isPlaying();

    boolean isBuffering();
}
