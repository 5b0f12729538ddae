// Stand-in for net.nanocosmos.nanoStream.streamer.nanoStream (nanoStream SDK for Android), which no registry serves.
// No camera, encoder or network: the streamer only keeps its encoder state, so start/stop/release
// and the state checks behave, and nothing is ever streamed.
package net.nanocosmos.nanoStream.streamer;

import java.util.ArrayList;
import java.util.List;

public class nanoStream {
    public enum VideoSourceType {
        NONE, INTERNAL_BACK, INTERNAL_FRONT, EXTERNAL
    }

    public enum EncoderState {
        CREATED, INITIALIZED, RUNNING, STOPPED, RELEASED
    }

    private final nanoStreamSettings settings;
    private final List<NanostreamVideoSource.VideoFrameCallback> frameCallbacks = new ArrayList<>();
    private EncoderState state = EncoderState.CREATED;
    private Rotation previewRotation = Rotation.ROTATION_0;
    private Rotation streamRotation = Rotation.ROTATION_0;

    public nanoStream(nanoStreamSettings settings) {
        this.settings = settings;
    }

    public void setPreviewRotation(Rotation rotation) {
        previewRotation = rotation;
    }

    public void setStreamRotation(Rotation rotation) {
        streamRotation = rotation;
    }

    public void init() {
        state = EncoderState.INITIALIZED;
    }

    public void start() {
        state = EncoderState.RUNNING;
    }

    public void stop() {
        state = EncoderState.STOPPED;
    }

    public void release() {
        frameCallbacks.clear();
        state = EncoderState.RELEASED;
    }

    public void addVideoFrameCallback(NanostreamVideoSource.VideoFrameCallback callback) {
        frameCallbacks.add(callback);
    }

    public boolean hasState(EncoderState encoderState) {
        return state == encoderState;
    }

    /** The stand-in has no camera, so switching is never allowed. */
    public boolean isOnTheFlyCameraSwitchingAllowed() {
        return false;
    }

    public void rotateCamera() throws NanostreamException {
        throw new NanostreamException("No camera in the stand-in streamer");
    }
}
