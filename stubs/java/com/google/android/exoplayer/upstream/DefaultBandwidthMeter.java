// Stand-in for com.google.android.exoplayer.upstream.DefaultBandwidthMeter (ExoPlayer 1.x), which
// no registry serves.
package com.google.android.exoplayer.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter {
}
