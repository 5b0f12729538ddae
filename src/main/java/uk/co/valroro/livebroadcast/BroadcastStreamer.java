/*
 * Drives the nanoStream encoder that sends camera video and audio to a stream URL, and turns its
 * events into RxJava streams. start stops any existing encoder, waits one second, builds the
 * video, audio and adaptive-bitrate settings and starts a new encoder. stop releases it, and close
 * restarts with an empty URL and name. The event listener forwards each event to eventSubject,
 * logs stream stats remotely, and maps status and stats events to a connection state. That state
 * goes to streamingSubject, ConnectionStateRegistry and the injected BitrateAverager, which must
 * be set before a disconnect arrives.
 */
package uk.co.valroro.livebroadcast;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.crashlytics.android.Crashlytics;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

import net.nanocosmos.nanoStream.streamer.AdaptiveBitrateControlSettings;
import net.nanocosmos.nanoStream.streamer.AspectRatio;
import net.nanocosmos.nanoStream.streamer.AudioSettings;
import net.nanocosmos.nanoStream.streamer.NanostreamEvent;
import net.nanocosmos.nanoStream.streamer.NanostreamEventListener;
import net.nanocosmos.nanoStream.streamer.NanostreamException;
import net.nanocosmos.nanoStream.streamer.NanostreamVideoSource;
import net.nanocosmos.nanoStream.streamer.Resolution;
import net.nanocosmos.nanoStream.streamer.Rotation;
import net.nanocosmos.nanoStream.streamer.VideoSettings;
import net.nanocosmos.nanoStream.streamer.nanoStream;
import net.nanocosmos.nanoStream.streamer.nanoStreamSettings;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.remotelog.RemoteLogger;

public class BroadcastStreamer {
    /**
     * Package-private so that BroadcastStreamerInjector can assign it.
     */
    BitrateAverager bitrateAverager;
    private rx.subjects.Subject<NanostreamEvent, NanostreamEvent> eventSubject = rx.subjects.BehaviorSubject.create();
    private rx.subjects.Subject<Boolean, Boolean> streamingSubject = rx.subjects.BehaviorSubject.create();
    private final ConnectionStateRegistry connectionRegistry = new ConnectionStateRegistry();

    public void setPreview(SurfaceView preview) {
        this.preview = preview;
    }

    private SurfaceView preview;
    private NanostreamEventListener eventListener = new NanostreamEventListener() {
        @Override
        public void onNanostreamEvent(NanostreamEvent event) {
            Logger2
                    .logQuint(event.GetDescription(), event.GetParam1(), event.GetParam2(), event.GetParam3(), event.GetParam4());
            eventSubject.onNext(event);
            RemoteLogger.log("stream-stats=\""
                    + "(oBitrate=" + event.GetParam1()
                    + " fillness=" + event.GetParam2()
                    + " vBitrate=" + event.GetParam3()
                    + " framerate=" + event.GetParam4() + ")"
                    + "\"");
            // For type 0 events, code 0 publishes connected and codes 2 and 3 publish
            // disconnected. Any other code is ignored.
            if (event.GetType() == 0) {
                switch (event.GetCode()) {
                    case 0:
                        publishConnectionState(true);
                        break;
                    case 2:
                    case 3:
                        publishConnectionState(false);
                        break;
                }
            }
            if (event.GetType() == 2) {
                // Connected only when param1 is nonzero and param3 exceeds 50000. For example,
                // param3 = 40000 gives false.
                boolean connected = event.GetParam1() != 0 && event.GetParam3() > 50000;
                // The registry is updated even after stop. Only the streamingSubject publication
                // is suppressed once stopRequested is set.
                connectionRegistry.onConnectionChanged(connected);
                if (!stopRequested) {
                    publishConnectionState(connected);
                }
            }
        }


    };
    private Handler handler = new Handler();
    private String streamName;

    private void publishConnectionState(boolean state) {
        Logger2.logWarning(state);
        connectionRegistry.onConnectionChanged(state);
        if (!state) {
            // On a disconnect a sample of 1 is pushed into the averager, which republishes its new
            // average.
            bitrateAverager.onNext(1L);//it will publish
        }
        streamingSubject.onNext(state);
    }

    public rx.Observable<Boolean> observeShortTimeout() {
        // Each call registers a new 4000 ms subject in the registry. It emits true on connect and
        // false when that key's scheduled action runs, delivered on the main thread.
        return connectionRegistry.observe(4000).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public rx.Observable<Boolean> observeLongTimeout() {
        // Same as the short timeout, but registers a subject whose key is built with 15000 ms.
        return connectionRegistry.observe(15000).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public rx.Observable<NanostreamEvent> observeEventsPerSecond() {
        // Emits at most the latest event in each one-second window.
        return eventSubject.sample(1L, TimeUnit.SECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public String getUrl() {
        return url;
    }

    private nanoStream streamer;
    private VideoSettings videoSettings;
    private nanoStreamSettings streamSettings;
    private AdaptiveBitrateControlSettings abrSettings;
    private String url;
    private boolean frontCamera;
    private boolean stopRequested;

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setMaxBitrate(int maxBitrate) {
        this.maxBitrate = maxBitrate;
    }

    /**
     * Read only when start builds the settings, so setBitrate and setMaxBitrate take effect on the
     * next start. The default is 262144.
     */
    private int bitrate = 1024 * 256;//256kb
    private int maxBitrate = 1024 * 1024;//1Mb

    public synchronized void start(String hlsUrl, String streamName) {
        Logger2.logTriple("", hlsUrl, streamName);
        // An empty URL, as passed by close, skips the remote log entry.
        if (!TextUtils.isEmpty(hlsUrl)) {
            RemoteLogger.log("opening " + hlsUrl + "/" + streamName);
        }
        url = hlsUrl;
        this.streamName = streamName;

        // stop sets stopRequested, so it is cleared again before the new session. The one-second
        // sleep blocks the caller while it holds this object's monitor.
        stop();
        stopRequested = false;
        SystemClock.sleep(1000);

        streamSettings = new nanoStreamSettings();
        streamSettings.setStreamUrl(hlsUrl);
        streamSettings.setStreamName(streamName);

        videoSettings = new VideoSettings();
        videoSettings.setResolution(new Resolution(640, 480));
        videoSettings.setAspectRatio(AspectRatio.RATIO_KEEP_INPUT);
        videoSettings.setBitrate(bitrate);
        videoSettings.setFrameRate(15);
        streamSettings.setVideoSettings(videoSettings);

        AudioSettings audioSettings = new AudioSettings();
        audioSettings.setBitrate(44100);
        audioSettings.setChannels(1);
        streamSettings.setAudioSettings(audioSettings);

        abrSettings = new AdaptiveBitrateControlSettings(AdaptiveBitrateControlSettings.AdaptiveBitrateControlMode.FRAME_DROP, 50000, 2000000, 50, 5);
        streamSettings.setAbcSettings(abrSettings);
        // The maximum given to the constructor is replaced by maxBitrate, 1048576 by default.
        abrSettings.SetMaximumBitrate(maxBitrate);

        String iosDevLicKey = "YOUR_NANOSTREAM_LICENSE_KEY";
        streamSettings.setLicense(iosDevLicKey);
        // Without a preview, no preview holder is set.
        if (preview != null) {
            streamSettings.setPreviewHolder(preview.getHolder());
        }
        streamSettings.setAuthUser("");
        streamSettings.setAuthPassword("");

        videoSettings.setKeyFrameInterval(60);

        streamSettings.setEventListener(eventListener);

        // frontCamera keeps the choice made by switchCamera, so a restart reopens the same camera.
        videoSettings.setVideoSourceType(frontCamera ? nanoStream.VideoSourceType.INTERNAL_FRONT : nanoStream.VideoSourceType.INTERNAL_BACK);
        videoSettings.setKeyFrameInterval(60);

        try {
            streamer = new nanoStream(streamSettings);
            // With the front camera, preview and stream rotation are both set to ROTATION_0 before
            // init.
            if (frontCamera) {
                streamer.setPreviewRotation(Rotation.ROTATION_0);
                streamer.setStreamRotation(Rotation.ROTATION_0);
            }
            streamer.init();
            Logger2.logWarning(streamSettings.getVideoSettings().getBitrate());
            streamer.start();
            streamer.addVideoFrameCallback(new NanostreamVideoSource.VideoFrameCallback() {
                @Override
                public void onVideoFrame(ByteBuffer byteBuffer, int i, long l) {
                }
            });
        } catch (Exception ex) {
            // Failures are logged only for a non-empty URL, so errors from the empty restart in
            // close pass silently.
            try {
                if (!TextUtils.isEmpty(hlsUrl)) {
                    Logger2.logCallerObject(ex);
                    RemoteLogger.log(ex.getMessage());
                    ex.printStackTrace();
                }
            } catch (Exception e) {
            }
        }
    }

    public void stop() {
        Logger2.logEmpty();
        // Set first so that stats events arriving during teardown no longer publish to
        // streamingSubject.
        stopRequested = true;
        if (streamer != null) {
            // The encoder is stopped only while running, but it is always released. Clearing the
            // field makes a second stop skip all encoder calls.
            if (streamer.hasState(nanoStream.EncoderState.RUNNING)) {
                try {
                    Logger2.logInfo("stopping...");
                    streamer.stop();
                    Logger2.logInfo("stopped");
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
            try {
                Logger2.logInfo("releasing...");
                streamer.release();
                Logger2.logInfo("released");
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            streamer = null;
        }
        Logger2.logInfo("done");
    }

    public void switchCamera() {
        // Needs a started encoder, because streamer is dereferenced without a null check.
        // frontCamera is flipped before the rotation is attempted.
        if (streamer.isOnTheFlyCameraSwitchingAllowed()) {
            frontCamera = !frontCamera;
            try {
                streamer.rotateCamera();
            } catch (NanostreamException e1) {
                Logger2.countFromCaller("NanoStream exception: " + e1.getMessage());
            }
        } else {
            Logger2.logInfo("This device does not support on the fly camera swithing");
        }
    }

    public void close() {
        Logger2.logEmpty();
        // Stops the current encoder and starts one with an empty URL and stream name.
        start("", "");
    }

    public String getStreamName() {
        return streamName;
    }
}
