// Stand-in for com.google.android.exoplayer.hls.PtsTimestampAdjusterProvider (ExoPlayer 1.x), which
// no registry serves. No timestamps are read, so nothing is adjusted.
package com.google.android.exoplayer.hls;

public final class PtsTimestampAdjusterProvider {
}
