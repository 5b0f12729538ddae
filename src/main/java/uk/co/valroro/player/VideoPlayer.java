/*
 * Wraps one ExoPlayer for one video source. prepare marks a renderer build as in progress and asks
 * the RendererBuilder for renderers; the builder answers, at once or later on the main thread,
 * through onRenderers, which sends the stored surface and volume and prepares the player, or
 * through onRenderersError. The build state is folded into getPlaybackState, and Listeners hear of
 * a state only when it or playWhenReady changes. Build, player and decoder errors go to every
 * Listener's onError; dropped-frame and decoder details go to the optional InfoListener.
 */
package uk.co.valroro.player;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.widget.MediaController;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.chunk.Format;
import com.google.android.exoplayer.util.PlayerControl;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays one video with ExoPlayer. A RendererBuilder makes the video and audio renderers for the
 * source, then hands them over through onRenderers. State changes, errors and the video size go
 * to the Listeners; decoder and dropped-frame details go to the InfoListener.
 */
public class VideoPlayer implements ExoPlayer.Listener, MediaCodecVideoTrackRenderer.EventListener {

    /**
     * Makes the renderers for a source and passes them to player.onRenderers, or a failure to
     * player.onRenderersError. cancel stops a build still in progress.
     */
    public interface RendererBuilder {
        void buildRenderers(VideoPlayer player);

        void cancel();
    }

    public interface Listener {
        void onStateChanged(boolean playWhenReady, int playbackState);

        void onError(Exception e);

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }

    public interface InfoListener {
        void onVideoFormatEnabled(Format format, int trigger, long mediaTimeMs);

        void onAudioFormatEnabled(Format format, int trigger, long mediaTimeMs);

        void onDroppedFrames(int count, long elapsed);

        void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate);

        void onLoadStarted(int sourceId, long length, int type, int trigger, Format format,
                           long mediaStartTimeMs, long mediaEndTimeMs);

        void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format,
                             long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs,
                             long loadDurationMs);

        void onDecoderInitialized(String decoderName, long elapsedRealtimeMs, long initializationDurationMs);
    }

    /**
     * Renderer slots: builders put the video renderer at index 0 and the audio renderer at 1, in
     * an array of length 2.
     */
    public static final int RENDERER_COUNT = 2;
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_AUDIO = 1;

    /**
     * Build state: prepare sets BUILDING, onRenderers sets BUILT, and a build error, a player
     * error or release sets IDLE again.
     */
    private static final int RENDERER_BUILDING_STATE_IDLE = 1;
    private static final int RENDERER_BUILDING_STATE_BUILDING = 2;
    private static final int RENDERER_BUILDING_STATE_BUILT = 3;

    private final RendererBuilder rendererBuilder;
    private final boolean isAd;
    private final ExoPlayer player;
    private final Handler mainHandler;
    private final PlayerControl playerControl;
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    private int rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
    /**
     * Last state sent to Listeners; starting at STATE_IDLE and false means the first prepare
     * reports STATE_PREPARING.
     */
    private int lastReportedPlaybackState = ExoPlayer.STATE_IDLE;
    private boolean lastReportedPlayWhenReady;

    private Surface surface;
    private TrackRenderer videoRenderer;
    private TrackRenderer audioRenderer;
    private boolean muted;
    private boolean backgrounded;
    private InfoListener infoListener;

    /**
     * isAd marks an advert: its controls can neither pause nor seek it.
     */
    public VideoPlayer(RendererBuilder rendererBuilder, boolean isAd) {
        this.rendererBuilder = rendererBuilder;
        this.isAd = isAd;
        // Two renderers; playback starts or resumes after a seek once 1000 ms are buffered, and
        // after a rebuffer once 5000 ms are.
        player = ExoPlayer.Factory.newInstance(RENDERER_COUNT, 1000, 5000);
        player.addListener(this);
        // Handler on the main looper, handed to the builders for playlist callbacks and to the
        // video renderer for its events.
        mainHandler = new Handler(Looper.getMainLooper());
        // The controls of an advert can neither pause nor seek it.
        playerControl = new PlayerControl(player) {
            @Override
            public void pause() {
                if (!isAd) {
                    super.pause();
                }
            }

            @Override
            public void seekTo(int timeMillis) {
                if (!isAd) {
                    super.seekTo(timeMillis);
                }
            }

            // A MediaController reads these to decide whether the pause and seek buttons work; for
            // an advert all three are false.
            @Override
            public boolean canPause() {
                return !isAd;
            }

            @Override
            public boolean canSeekBackward() {
                return !isAd;
            }

            @Override
            public boolean canSeekForward() {
                return !isAd;
            }
        };
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void setInfoListener(InfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public MediaController.MediaPlayerControl getPlayerControl() {
        return playerControl;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        // Before the renderers exist this sends nothing; the surface is kept and onRenderers sends
        // it.
        pushSurface(false);
    }

    /**
     * A backgrounded player keeps playing its sound but draws no video.
     */
    public void setBackgrounded(boolean backgrounded) {
        if (this.backgrounded == backgrounded) {
            return;
        }
        this.backgrounded = backgrounded;
        // Going to the background sends a null surface, so decoding goes on without drawing;
        // coming back sends the stored surface again.
        pushSurface(backgrounded);
    }

    public void setMute(boolean mute) {
        muted = mute;
        // The flag is kept, so a volume set before the renderers exist is applied by onRenderers.
        pushVolume();
    }

    public void prepare() {
        if (rendererBuildingState == RENDERER_BUILDING_STATE_BUILT) {
            // Only a player that was prepared with renderers is stopped; cancel then drops any
            // build still running.
            player.stop();
        }
        rendererBuilder.cancel();
        // Old renderers are dropped so surface and volume messages cannot reach them before the
        // new ones arrive.
        videoRenderer = null;
        audioRenderer = null;
        // Set and reported before the build starts, because a builder such as the MP4 one calls
        // onRenderers inside buildRenderers; setting it afterwards would turn BUILT back into
        // BUILDING.
        rendererBuildingState = RENDERER_BUILDING_STATE_BUILDING;
        maybeReportPlayerState();
        rendererBuilder.buildRenderers(this);
    }

    /**
     * Called by the RendererBuilder with the renderers, indexed by TYPE_VIDEO and TYPE_AUDIO; a
     * missing one stays empty.
     */
    public void onRenderers(TrackRenderer[] renderers) {
        videoRenderer = renderers[TYPE_VIDEO];
        audioRenderer = renderers[TYPE_AUDIO];
        // The surface and volume set while building are sent to the new renderers before the
        // player prepares them.
        pushSurface(false);
        pushVolume();
        player.prepare(renderers);
        // No report here: the player's own state change calls onPlayerStateChanged, and until then
        // getPlaybackState still says STATE_PREPARING.
        rendererBuildingState = RENDERER_BUILDING_STATE_BUILT;
    }

    /**
     * Called by the RendererBuilder when the renderers cannot be built.
     */
    public void onRenderersError(Exception e) {
        for (Listener listener : listeners) {
            listener.onError(e);
        }
        // With the build back at IDLE the state falls to the player's own, STATE_IDLE for a player
        // not yet prepared, so the change from STATE_PREPARING is reported.
        rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
        maybeReportPlayerState();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    public void release() {
        rendererBuilder.cancel();
        // Listeners are not told; the build is canceled and the surface dropped before the
        // ExoPlayer is released.
        rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
        surface = null;
        player.release();
    }

    /**
     * While the renderers are being built the state is STATE_PREPARING.
     */
    public int getPlaybackState() {
        // Example: right after prepare the build is BUILDING and this returns STATE_PREPARING
        // whatever ExoPlayer says; once BUILT, an ExoPlayer still at STATE_IDLE also shows as
        // STATE_PREPARING, and any other state passes through.
        if (rendererBuildingState == RENDERER_BUILDING_STATE_BUILDING) {
            return ExoPlayer.STATE_PREPARING;
        }
        int playerState = player.getPlaybackState();
        if (rendererBuildingState == RENDERER_BUILDING_STATE_BUILT && playerState == ExoPlayer.STATE_IDLE) {
            // The renderers are built but the player has not started preparing them yet.
            return ExoPlayer.STATE_PREPARING;
        }
        return playerState;
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    private void pushSurface(boolean clear) {
        if (videoRenderer == null) {
            return;
        }
        // A null surface detaches video output; it is sent when clearing or while backgrounded.
        player.sendMessage(videoRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE,
                clear || backgrounded ? null : surface);
    }

    private void pushVolume() {
        if (audioRenderer == null) {
            return;
        }
        player.sendMessage(audioRenderer, MediaCodecAudioTrackRenderer.MSG_SET_VOLUME, muted ? 0f : 1f);
    }

    private void maybeReportPlayerState() {
        boolean playWhenReady = player.getPlayWhenReady();
        int playbackState = getPlaybackState();
        // Reports only when either value changes, so repeated callbacks with the same state reach
        // the Listeners once.
        if (lastReportedPlayWhenReady != playWhenReady || lastReportedPlaybackState != playbackState) {
            for (Listener listener : listeners) {
                listener.onStateChanged(playWhenReady, playbackState);
            }
            lastReportedPlayWhenReady = playWhenReady;
            lastReportedPlaybackState = playbackState;
        }
    }

    // ExoPlayer.Listener

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        // The arguments are ignored; the state is read again through getPlaybackState so the build
        // state is merged in.
        maybeReportPlayerState();
    }

    @Override
    public void onPlayWhenReadyCommitted() {
    }

    @Override
    public void onPlayerError(ExoPlaybackException exception) {
        // The build goes back to IDLE so getPlaybackState reports the player's own state; no state
        // report is made here.
        rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
        for (Listener listener : listeners) {
            listener.onError(exception);
        }
    }

    // MediaCodecVideoTrackRenderer.EventListener

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        for (Listener listener : listeners) {
            listener.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
        }
    }

    @Override
    public void onDroppedFrames(int count, long elapsed) {
        // The InfoListener is optional; with none set these details are dropped.
        if (infoListener != null) {
            infoListener.onDroppedFrames(count, elapsed);
        }
    }

    @Override
    public void onDrawnToSurface(Surface surface) {
    }

    @Override
    public void onDecoderInitializationError(MediaCodecTrackRenderer.DecoderInitializationException e) {
        // Decoder and crypto errors go to Listeners like player errors but leave the build state
        // as it is.
        for (Listener listener : listeners) {
            listener.onError(e);
        }
    }

    @Override
    public void onCryptoError(MediaCodec.CryptoException e) {
        for (Listener listener : listeners) {
            listener.onError(e);
        }
    }

    @Override
    public void onDecoderInitialized(String decoderName, long elapsedRealtimeMs, long initializationDurationMs) {
        if (infoListener != null) {
            infoListener.onDecoderInitialized(decoderName, elapsedRealtimeMs, initializationDurationMs);
        }
    }
}
