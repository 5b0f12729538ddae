// Stand-in for com.google.android.exoplayer.hls.HlsPlaylist (ExoPlayer 1.x), which no registry
// serves. One class for master and media playlists; it keeps only what the stand-in needs: the
// duration of a finished (VOD) media playlist.
package com.google.android.exoplayer.hls;

public class HlsPlaylist {
    public static final int TYPE_MASTER = 0;
    public static final int TYPE_MEDIA = 1;

    public final String baseUri;
    public final int type;
    /** Sum of the segment durations of an ended media playlist, else -1 (TrackRenderer.UNKNOWN_TIME_US). */
    public final long durationUs;

    public HlsPlaylist(String baseUri, int type, long durationUs) {
        this.baseUri = baseUri;
        this.type = type;
        this.durationUs = durationUs;
    }
}
