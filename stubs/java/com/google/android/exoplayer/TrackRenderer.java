// Stand-in for com.google.android.exoplayer.TrackRenderer (ExoPlayer 1.x), which no registry
// serves. No decoding: a renderer only reports its media duration to the stand-in player and
// receives its messages.
package com.google.android.exoplayer;

public abstract class TrackRenderer implements ExoPlayer.ExoPlayerComponent {
    public static final long UNKNOWN_TIME_US = -1;
    public static final long END_OF_TRACK_US = -3;

    /** Duration of the media in microseconds, or UNKNOWN_TIME_US. */
    protected long getDurationUs() {
        return UNKNOWN_TIME_US;
    }

    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
    }
}
