// Stand-in for com.google.android.exoplayer.MediaCodecVideoTrackRenderer (ExoPlayer 1.x), which no
// registry serves. Nothing is decoded or drawn: MSG_SET_SURFACE only keeps the surface, and no
// events are sent to the listener.
package com.google.android.exoplayer;

import android.content.Context;
import android.os.Handler;
import android.view.Surface;

public class MediaCodecVideoTrackRenderer extends MediaCodecTrackRenderer {

    public interface EventListener extends MediaCodecTrackRenderer.EventListener {
        void onDroppedFrames(int count, long elapsed);

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onDrawnToSurface(Surface surface);
    }

    /** The message's object is the Surface to draw on, or null to draw nowhere. */
    public static final int MSG_SET_SURFACE = 1;

    private Surface surface;

    public MediaCodecVideoTrackRenderer(Context context, SampleSource source, MediaCodecSelector mediaCodecSelector,
                                        int videoScalingMode, long allowedJoiningTimeMs, Handler eventHandler,
                                        EventListener eventListener, int maxDroppedFrameCountToNotify) {
        super(source, mediaCodecSelector);
    }

    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
        if (messageType == MSG_SET_SURFACE) {
            surface = (Surface) message;
        } else {
            super.handleMessage(messageType, message);
        }
    }
}
