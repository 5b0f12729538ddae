// Stand-in for com.google.android.exoplayer.hls.HlsChunkSource (ExoPlayer 1.x), which no registry
// serves. Loads no chunks: it keeps the playlist it was built from, for its duration.
package com.google.android.exoplayer.hls;

import com.google.android.exoplayer.upstream.BandwidthMeter;
import com.google.android.exoplayer.upstream.DataSource;

public class HlsChunkSource {
    private final HlsPlaylist playlist;

    public HlsChunkSource(boolean isMaster, DataSource dataSource, HlsPlaylist playlist,
                          HlsTrackSelector trackSelector, BandwidthMeter bandwidthMeter,
                          PtsTimestampAdjusterProvider timestampAdjusterProvider) {
        this.playlist = playlist;
    }

    /** The playlist's duration in microseconds, or -1 when unknown (live or master playlist). */
    public long getDurationUs() {
        return playlist.durationUs;
    }
}
