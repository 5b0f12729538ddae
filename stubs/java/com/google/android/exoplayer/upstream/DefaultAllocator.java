// Stand-in for com.google.android.exoplayer.upstream.DefaultAllocator (ExoPlayer 1.x), which no
// registry serves.
package com.google.android.exoplayer.upstream;

public final class DefaultAllocator implements Allocator {
    private final int individualAllocationSize;

    public DefaultAllocator(int individualAllocationSize) {
        this.individualAllocationSize = individualAllocationSize;
    }
}
