// Stand-in for com.google.android.exoplayer.DefaultLoadControl (ExoPlayer 1.x), which no registry
// serves.
package com.google.android.exoplayer;

import com.google.android.exoplayer.upstream.Allocator;

public final class DefaultLoadControl implements LoadControl {
    private final Allocator allocator;

    public DefaultLoadControl(Allocator allocator) {
        this.allocator = allocator;
    }
}
