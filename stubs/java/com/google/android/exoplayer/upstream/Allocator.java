// Stand-in for com.google.android.exoplayer.upstream.Allocator (ExoPlayer 1.x), which no registry
// serves. The stand-in buffers no media, so nothing is allocated.
package com.google.android.exoplayer.upstream;

public interface Allocator {
}
