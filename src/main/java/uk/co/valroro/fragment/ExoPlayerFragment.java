/*
 * Plays an HLS live stream into a SurfaceView and lays status messages over the video.
 * startPlayback builds a player only when five conditions hold: a stream URL is set, no player
 * exists, the surface is ready, the fragment is resumed and the user is subscribed. It is called
 * from surface creation, onResume, showDialog and onReport, so whichever of these comes last
 * starts playback. releasePlayer runs on pause, surface loss, playback end, error and URL change,
 * and every path sets player back to null so a later start can build a new one. Player events
 * arrive in playerListener, which updates the overlay through the handler and tells the host when
 * playback goes idle.
 */
package uk.co.valroro.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.android.exoplayer.ExoPlayer;

import javax.inject.Inject;

import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.feed.PostMenuActions;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.livestream.LiveState;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.model.User;
import uk.co.valroro.player.HlsRendererBuilder;
import uk.co.valroro.player.HlsSettings;
import uk.co.valroro.player.VideoPlayer;
import uk.co.valroro.subscription.SubscriptionStatusManager;
import uk.co.valroro.view.StreamPlayer;

/**
 * The live stream player of ViewLiveStreamActivity. The activity drives it through
 * PostMenuActions:
 * <ul>
 * <li>onHide: the stream is on (or about to be) and the user may watch: wait for it;</li>
 * <li>onDelete: the user may not watch: show the subscribe message;</li>
 * <li>onCopy: no stream: show the offline message;</li>
 * <li>showDialog(state, url): a control message: with state LIVE the url is played;</li>
 * <li>onReport: the stream started;</li>
 * <li>onRepost: the stream is over: stop playing.</li>
 * </ul>
 * The host (a PlayerStateListener) hears when playback goes idle.
 */
public class ExoPlayerFragment extends Fragment implements PostMenuActions, StreamPlayer {

    private static final String USER_AGENT = "User-Agent";
    /**
     * Roughly 16:9 (16 / 9 = 1.7778), used until the stream reports its own video size.
     */
    private static final float DEFAULT_ASPECT_RATIO = 1.778f;

    /** Implemented by the host activity. */
    public interface PlayerStateListener {
        /** Playback stopped or never started, so the host can watch for the stream's end. */
        void onStreamIdle();

        /** The user asked to watch: the host checks access again. */
        void refreshAccess();
    }

    @Inject Tracking tracking;
    @Inject Configuration.ConfigurationLoader configurationLoader;
    @Inject User user;
    @Inject SubscriptionStatusManager subscriptionManager;

    private PlayerStateListener listener;
    /**
     * Null whenever nothing is playing; startPlayback, isPlaying, isBuffering, onHide and
     * showDialog all test this.
     */
    private VideoPlayer player;
    /**
     * Set only by showDialog with state LIVE and cleared by onDelete, onCopy and onRepost, so
     * after those a resume or new surface cannot restart the old stream.
     */
    private String streamUrl;
    /**
     * Follows the surface callbacks: the player must not be built before there is a surface to
     * draw into.
     */
    private boolean surfaceReady;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the fragment; showMessage and hideMessage rely on it to touch views there.
     */
    private final Handler handler = new Handler();

    private View rootView;
    private AspectRatioFrameLayout videoFrame;
    private SurfaceView surfaceView;
    private View bufferingProgress;
    private View infoOverlay;
    private TextView playerInfo;

    private final VideoPlayer.Listener playerListener = new VideoPlayer.Listener() {
        @Override
        public void onStateChanged(boolean playWhenReady, int playbackState) {
            Logger2.logInfo("live onStateChanged playWhenReady:" + playWhenReady + " playbackState:" + playbackState);
            // Preparing and buffering show the buffering text with the spinner, and ready clears
            // the overlay; any other state leaves the overlay as it is.
            switch (playbackState) {
                case ExoPlayer.STATE_PREPARING:
                case ExoPlayer.STATE_BUFFERING:
                    showMessage(R.string.livestream_status_buffering, true);
                    break;
                case ExoPlayer.STATE_READY:
                    hideMessage();
                    break;
                case ExoPlayer.STATE_ENDED:
                    // The ended player is released, so player becomes null and a later LIVE
                    // message for the same URL builds a new one instead of being ignored.
                    releasePlayer();
                    showMessage(R.string.livestream_status_standby, false);
                    notifyIdle();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(Exception e) {
            Logger2.logError("live player error: " + e.getMessage());
            // streamUrl is kept on error, so the next onResume, onReport or surface creation tries
            // the same URL again; the retrying text is shown with the spinner.
            releasePlayer();
            showMessage(R.string.livestream_status_server_or_artist_issue_retrying, true);
            notifyIdle();
        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            // The frame's ratio is width times pixel ratio over height: for 1280 by 720 with pixel
            // ratio 1.0 it is 1280 / 720 = 1.778. A height of 0 is skipped because it would give
            // an infinite ratio.
            if (videoFrame != null && height != 0) {
                videoFrame.setAspectRatio((width * pixelWidthHeightRatio) / height);
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Hosts that don't implement PlayerStateListener are accepted, but then taps on the
        // overlay and idle notices go nowhere.
        if (activity instanceof PlayerStateListener) {
            listener = (PlayerStateListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DiscipleApplication.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_exoplayer, container, false);
        videoFrame = (AspectRatioFrameLayout) rootView.findViewById(R.id.video_frame);
        surfaceView = (SurfaceView) rootView.findViewById(R.id.surface_view);
        bufferingProgress = rootView.findViewById(R.id.bufferingProgress);
        infoOverlay = rootView.findViewById(R.id.mediaPlayerInfoOverlay);
        playerInfo = (TextView) rootView.findViewById(R.id.mediaPlayerInfo);

        // Sets the default ratio so the frame has a size before any video size arrives.
        videoFrame.setAspectRatio(DEFAULT_ASPECT_RATIO);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The surface can appear after onResume, so its creation also tries to start
                // playback.
                surfaceReady = true;
                startPlayback();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceReady = false;
                // The player draws into this surface, so it is released with it; a new surface
                // will start a fresh player.
                releasePlayer();
            }
        });
        // Tapping the message asks the host to check access again (e.g. after subscribing).
        infoOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.refreshAccess();
                }
            }
        });
        // Until a state message arrives, the overlay shows the standby text without the spinner.
        showMessage(R.string.livestream_status_standby, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming restarts playback when a URL is still set from an earlier LIVE message.
        startPlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        // startPlayback also checks isResumed, so no player is built again while the fragment is
        // paused.
        releasePlayer();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener stops overlay taps and idle notices from reaching a detached
        // activity.
        listener = null;
    }

    /** The view the video is drawn in. */
    public View getPlayerView() {
        return videoFrame;
    }

    @Override
    public boolean isPlaying() {
        // Counts as playing only in STATE_READY; playWhenReady is always set true in
        // startPlayback.
        return player != null && player.getPlaybackState() == ExoPlayer.STATE_READY;
    }

    @Override
    public boolean isBuffering() {
        return player != null && (player.getPlaybackState() == ExoPlayer.STATE_BUFFERING
                || player.getPlaybackState() == ExoPlayer.STATE_PREPARING);
    }

    // PostMenuActions, as the live activity uses them

    @Override
    public void onHide() {
        // When a player already exists, its overlay is left alone, so a running stream is not
        // covered by the standby text.
        if (videoFrame != null) {
            videoFrame.setVisibility(View.VISIBLE);
        }
        if (player == null) {
            showMessage(R.string.livestream_status_standby, false);
        }
    }

    @Override
    public void onDelete() {
        // Clearing the URL before releasing keeps a later resume or surface creation from starting
        // the stream for a user who may not watch.
        streamUrl = null;
        releasePlayer();
        showMessage(R.string.livestream_status_subscribers_only, false);
    }

    @Override
    public void onCopy() {
        streamUrl = null;
        releasePlayer();
        showMessage(R.string.livestream_status_offline, false);
    }

    @Override
    public void showDialog(String state, String url) {
        // A LIVE message with the same URL and a running player does nothing, so repeated messages
        // don't restart playback. A new URL, or no player, replaces the old player. STANDBY acts
        // as onHide, and any other state, or LIVE without a URL, acts as onCopy.
        if (LiveState.LIVE.name().equals(state) && url != null) {
            if (videoFrame != null) {
                videoFrame.setVisibility(View.VISIBLE);
            }
            if (!url.equals(streamUrl) || player == null) {
                streamUrl = url;
                releasePlayer();
                // The URL is tracked whenever it is taken up, even if startPlayback's checks then
                // stop the player being built.
                tracking.trackEvent("Live Stream", "Stream URL", url);
                startPlayback();
            }
        } else if (LiveState.STANDBY.name().equals(state)) {
            onHide();
        } else {
            onCopy();
        }
    }

    @Override
    public void onReport() {
        if (videoFrame != null) {
            videoFrame.setVisibility(View.VISIBLE);
        }
        // Only starts something if a URL came in an earlier LIVE message.
        startPlayback();
    }

    @Override
    public void onRepost() {
        streamUrl = null;
        releasePlayer();
        showMessage(R.string.livestream_status_offline, false);
    }

    private void startPlayback() {
        // Each condition returns quietly, so any caller may try; e.g. a LIVE message before the
        // surface exists just stores the URL, and surfaceCreated starts the player later.
        if (streamUrl == null || player != null || !surfaceReady || !isResumed()
                || !subscriptionManager.isSubscribed()) {
            return;
        }
        // The listener is attached before prepare, so the overlay follows the player from its
        // first state; the surface is then set and play is requested once ready.
        player = new VideoPlayer(new HlsRendererBuilder(getActivity(), USER_AGENT, streamUrl, new HlsSettings()), false);
        player.addListener(playerListener);
        player.prepare();
        player.setSurface(surfaceView.getHolder().getSurface());
        player.setPlayWhenReady(true);
    }

    private void releasePlayer() {
        // Safe to call repeatedly: nothing happens without a player, and nulling it lets
        // startPlayback build a new one.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void notifyIdle() {
        if (listener != null) {
            listener.onStreamIdle();
        }
    }

    /** Player callbacks may come from another thread, so views are changed through the handler. */
    private void showMessage(final int messageId, final boolean busy) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Posted work does nothing until onCreateView has found the overlay views.
                if (infoOverlay == null) {
                    return;
                }
                infoOverlay.setVisibility(View.VISIBLE);
                playerInfo.setVisibility(View.VISIBLE);
                playerInfo.setText(messageId);
                // busy shows the spinner: the buffering and retrying messages pass true, standby,
                // offline and subscribers-only pass false.
                bufferingProgress.setVisibility(busy ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void hideMessage() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (infoOverlay == null) {
                    return;
                }
                infoOverlay.setVisibility(View.GONE);
                playerInfo.setVisibility(View.GONE);
                bufferingProgress.setVisibility(View.GONE);
            }
        });
    }
}
