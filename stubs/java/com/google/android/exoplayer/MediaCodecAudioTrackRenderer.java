// Stand-in for com.google.android.exoplayer.MediaCodecAudioTrackRenderer (ExoPlayer 1.x), which no
// registry serves. Nothing is decoded or played: MSG_SET_VOLUME only keeps the volume.
package com.google.android.exoplayer;

public class MediaCodecAudioTrackRenderer extends MediaCodecTrackRenderer {

    /** The message's object is the volume, a Float from 0 to 1. */
    public static final int MSG_SET_VOLUME = 1;

    private float volume = 1f;

    public MediaCodecAudioTrackRenderer(SampleSource source, MediaCodecSelector mediaCodecSelector) {
        super(source, mediaCodecSelector);
    }

    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
        if (messageType == MSG_SET_VOLUME) {
            volume = (Float) message;
        } else {
            super.handleMessage(messageType, message);
        }
    }
}
