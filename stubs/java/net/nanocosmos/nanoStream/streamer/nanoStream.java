// Stand-in for net.nanocosmos.nanoStream.streamer.nanoStream (nanoStream SDK for Android), which no registry serves.
// No camera or encoder: start connects to the stream URL's host and port (rtmp://host:port/app)
// and sends the configured video bitrate's worth of empty bytes each second, reporting to the
// settings' listener as the SDK does: type 0 events for the connection (code 0 connected, 2 failed,
// 3 closed) and a type 2 event each second (param1 output bitrate, param2 buffer fill, param3
// video bitrate, param4 frame rate). init fails without a stream URL.
package net.nanocosmos.nanoStream.streamer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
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

    public void init() throws NanostreamException {
        String url = settings.getStreamUrl();
        if (url == null || url.isEmpty()) {
            throw new NanostreamException("No stream URL");
        }
        state = EncoderState.INITIALIZED;
    }

    public synchronized void start() {
        state = EncoderState.RUNNING;
        sender = new Thread(new Runnable() {
            @Override
            public void run() {
                send();
            }
        }, "nanostream-sender");
        sender.setDaemon(true);
        sender.start();
    }

    public synchronized void stop() {
        state = EncoderState.STOPPED;
        closeSocket();
    }

    private Thread sender;
    private Socket socket;

    private void send() {
        URI uri = URI.create(settings.getStreamUrl());
        Socket s = new Socket();
        synchronized (this) {
            socket = s;
        }
        try {
            s.connect(new InetSocketAddress(uri.getHost(), uri.getPort()), 4000);
        } catch (IOException e) {
            report(0, 2, "connection failed", 0, 0, 0, 0);
            return;
        }
        report(0, 0, "connected", 0, 0, 0, 0);
        VideoSettings video = settings.getVideoSettings();
        byte[] second = new byte[Math.max(1, video.getBitrate() / 8)];
        try {
            OutputStream out = s.getOutputStream();
            while (hasState(EncoderState.RUNNING)) {
                long start = System.currentTimeMillis();
                out.write(second);
                out.flush();
                Thread.sleep(Math.max(0, 1000 - (System.currentTimeMillis() - start)));
                long elapsed = Math.max(1, System.currentTimeMillis() - start);
                report(2, 0, "stats", (int) (second.length * 8L * 1000 / elapsed), 0,
                        video.getBitrate(), video.getFrameRate());
            }
        } catch (IOException | InterruptedException e) {
            // Closed by stop, or the service went away.
        }
        closeSocket();
        report(0, 3, "disconnected", 0, 0, 0, 0);
    }

    private synchronized void closeSocket() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // Already closed.
            }
        }
    }

    private void report(int type, int code, String description, int p1, int p2, int p3, int p4) {
        NanostreamEventListener listener = settings.getEventListener();
        if (listener != null) {
            listener.onNanostreamEvent(new NanostreamEvent(type, code, description, p1, p2, p3, p4));
        }
    }

    public void release() {
        stop();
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
