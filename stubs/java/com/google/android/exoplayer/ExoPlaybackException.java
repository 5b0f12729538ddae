// Stand-in for com.google.android.exoplayer.ExoPlaybackException (ExoPlayer 1.x), which no registry
// serves.
package com.google.android.exoplayer;

public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message) {
        super(message);
    }

    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
