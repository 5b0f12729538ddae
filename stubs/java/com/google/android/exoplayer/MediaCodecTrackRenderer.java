// Stand-in for com.google.android.exoplayer.MediaCodecTrackRenderer (ExoPlayer 1.x), which no
// registry serves. Decodes nothing: the renderer reports its source's duration to the player.
package com.google.android.exoplayer;

import android.media.MediaCodec;

/**
 * The codec selector passed to the constructor is ignored here, whereas ExoPlayer's renderer uses
 * it to choose a decoder.
 */
public abstract class MediaCodecTrackRenderer extends TrackRenderer {

    public interface EventListener {
        void onDecoderInitializationError(DecoderInitializationException e);

        void onCryptoError(MediaCodec.CryptoException e);

        void onDecoderInitialized(String decoderName, long elapsedRealtimeMs, long initializationDurationMs);
    }

    public static class DecoderInitializationException extends Exception {
        public DecoderInitializationException(String message) {
            super(message);
        }
    }

    private final SampleSource source;

    protected MediaCodecTrackRenderer(SampleSource source, MediaCodecSelector mediaCodecSelector) {
        this.source = source;
    }

    @Override
    protected long getDurationUs() {
        return source != null ? source.getDurationUs() : UNKNOWN_TIME_US;
    }
}
