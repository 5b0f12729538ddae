// Stand-in for com.google.android.exoplayer.upstream.BandwidthMeter (ExoPlayer 1.x), which no
// registry serves. No media is streamed, so nothing is measured.
package com.google.android.exoplayer.upstream;

public interface BandwidthMeter {
}
