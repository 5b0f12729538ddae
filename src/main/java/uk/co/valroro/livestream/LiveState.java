package uk.co.valroro.livestream;

/**
 * State of the artist's live stream.
 */
public enum LiveState {
    /** No stream. */
    OFF,
    /** A stream is announced and about to start. */
    STANDBY,
    /** The stream is running. */
    LIVE
}
