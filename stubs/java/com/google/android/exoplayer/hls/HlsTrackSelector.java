// Stand-in for com.google.android.exoplayer.hls.HlsTrackSelector (ExoPlayer 1.x), which no registry
// serves. The stand-in plays no variants, so nothing is selected.
package com.google.android.exoplayer.hls;

public interface HlsTrackSelector {
}
