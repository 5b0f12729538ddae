package uk.co.valroro.view;

/**
 * Tells whether a video player is ready to play, and whether it is still active (not failed).
 */
public interface PlayerStateProvider {
    boolean isReady();

    boolean isActive();
}
