// Stand-in for com.google.android.exoplayer.hls.DefaultHlsTrackSelector (ExoPlayer 1.x), which no
// registry serves.
package com.google.android.exoplayer.hls;

import android.content.Context;

public final class DefaultHlsTrackSelector implements HlsTrackSelector {

    public static DefaultHlsTrackSelector newDefaultInstance(Context context) {
        return new DefaultHlsTrackSelector();
    }

    private DefaultHlsTrackSelector() {
    }
}
