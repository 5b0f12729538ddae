// Stand-in for com.google.android.exoplayer.hls.HlsSampleSource (ExoPlayer 1.x), which no registry
// serves. Reads no samples: it reports the duration of its chunk source's playlist.
package com.google.android.exoplayer.hls;

import com.google.android.exoplayer.LoadControl;
import com.google.android.exoplayer.SampleSource;

public final class HlsSampleSource implements SampleSource {
    private final HlsChunkSource chunkSource;

    public HlsSampleSource(HlsChunkSource chunkSource, LoadControl loadControl, int bufferSizeContribution) {
        this.chunkSource = chunkSource;
    }

    @Override
    public long getDurationUs() {
        return chunkSource.getDurationUs();
    }
}
