// Stand-in for com.google.android.exoplayer.MediaCodecSelector (ExoPlayer 1.x), which no registry
// serves. No codec is ever selected: the stand-in renderers decode nothing.
package com.google.android.exoplayer;

public interface MediaCodecSelector {
    MediaCodecSelector DEFAULT = new MediaCodecSelector() {
    };
}
