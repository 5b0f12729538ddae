// Stand-in for com.google.android.exoplayer.SampleSource (ExoPlayer 1.x), which no registry serves.
// Nothing is loaded or read: a source only tells its renderers how long the media is.
package com.google.android.exoplayer;

public interface SampleSource {
    /** Duration of the media in microseconds, or TrackRenderer.UNKNOWN_TIME_US (e.g. live). */
    long getDurationUs();
}
