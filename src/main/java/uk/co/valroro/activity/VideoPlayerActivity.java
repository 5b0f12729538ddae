/*
 * Plays one video full screen in an ExoPlayerVODFragment, with an optional ad. The launch helpers
 * pack the video id, ad flag, post id, like state and call-to-action flag into intent extras;
 * onCreate reads them, builds the player fragment and enters immersive mode. On each resume it
 * subscribes to the video URL service, its error stream and the ad URL service, then plays a URL
 * already given in the extras or asks the service for one by video id. When a URL arrives and an
 * ad is expected, the ad service is queried for the same id and playback waits for the ad URL. The
 * player listener reports start, progress and end to PostTracker.
 */
package uk.co.valroro.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.webkit.URLUtil;

import javax.inject.Inject;

import retrofit.RetrofitError;

import rx.functions.Action1;

import uk.co.valroro.api.response.VideoAdResponse;
import uk.co.valroro.api.service.VideoAdUrlService;
import uk.co.valroro.api.service.VideoUrlService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.application.analytics.PostTracker;
import uk.co.valroro.ui.PlaybackHelper;
import uk.co.valroro.fragment.ExoPlayerVODFragment;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;

/**
 * Class for playing a given/specified video
 */
public class VideoPlayerActivity extends BaseActivity {

    /**
     * Launches with no post (postId -1) and with liked and call-to-action both false.
     */
    public static void start(final Context context, final long id, boolean hasAd) {
        startWithOptions(context, id, hasAd, -1L, false, false);
    }

    /**
     * These keys must match the ones read in onCreate; a "videoUrl" extra is also read there, so
     * callers of startWithBundle can pass a ready URL and skip the service lookup.
     */
    public static void startWithOptions(Context context, final long id, boolean hasAd, long postId, boolean liked, boolean call_to_action_enable) {
        Bundle extras = new Bundle();
        extras.putLong("id", id);
        extras.putBoolean("hasAd", hasAd);
        extras.putLong("postId", postId);
        extras.putBoolean("call_to_action_enabled", call_to_action_enable);
        extras.putBoolean("liked", liked);
        startWithBundle(context, extras);
    }

    public static void startWithBundle(Context context, Bundle extras)
    {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Inject VideoUrlService videoUrlService;
    @Inject VideoAdUrlService videoAdUrlService;
    @Inject PostTracker analytics;

    private String videoUrl;
    private String videoAdUrl;
    private long videoId;
    private boolean hasAd;
    /**
     * Boxed from getLongExtra; -1 stands for "no post" when the extra is missing.
     */
    private Long postId;
    private Boolean callToActionEnabled;
    private long adId;

    /**
     * Stays true unless the intent carries a "liked" extra; startWithOptions always sets one.
     */
    private Boolean liked = true;

    private ExoPlayerVODFragment player;

    private URLUtil urlUtil = new URLUtil();

    private Handler handler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before onResume, which uses all three injected services.
        DiscipleApplication.getComponent().inject(this);
        setContentView(R.layout.section_videoplayer);
        Intent intent = getIntent();
        if(intent.hasExtra("videoUrl")) {
            videoUrl = intent.getStringExtra("videoUrl");
            Logger2.logInfo(videoUrl);
        }
        // -1 when the extra is missing; this id is what both URL services are queried with.
        videoId = intent.getLongExtra("id", -1);
        hasAd = intent.getBooleanExtra("hasAd", false);
        postId = intent.getLongExtra("postId", -1);
        callToActionEnabled = intent.getBooleanExtra("call_to_action_enabled", false);
        if(intent.hasExtra("liked")) {
            liked = intent.getBooleanExtra("liked", false);
        }
        // Must run after the extras are read, because the fragment is built from
        // callToActionEnabled, postId and liked.
        setupPlayerFragment();
        hideSystemUi();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // With an ad, the resolved URL is held and playback is deferred to the ad handler; without
        // one, it plays at once.
        subscribe(videoUrlService.asObservable(), new Action1<String>() {
            @Override
            public void call(String s) {
                handleVideoUrl(s);
            }

            public void handleVideoUrl(String s) {
                videoUrl = s;
                Logger2.logInfo("videoUrl: " + videoUrl);
                if (hasAd) {
                    videoAdUrlService.update(videoId);
                }
                else {
                    loadVideoUri();
                }
            }
        });

        subscribe(videoUrlService.errorObservable(), new Action1<RetrofitError>() {
            @Override
            public void call(RetrofitError retrofitError) {
                handleError(retrofitError);
            }

            public void handleError(RetrofitError retrofitError) {
                // Errors are only logged and counted; nothing else in this activity reacts to
                // them.
                Logger2.countFromCaller("Error trying to play video " + retrofitError.getMessage());
            }
        });

        subscribe(videoAdUrlService.asObservable(), new Action1<VideoAdResponse>() {
            @Override
            public void call(VideoAdResponse videoAdResponse) {
                handleVideoAd(videoAdResponse);
            }

            public void handleVideoAd(VideoAdResponse videoAdResponse) {
                // The ad id is kept so analytics can report it when the player says the ad is
                // playing.
                adId = videoAdResponse.getVideoAd().getId();
                videoAdUrl = videoAdResponse.getVideoAd().getPresignedPlaylistUrl();
                Logger2.logInfo("videoAdUrl: " + videoAdUrl);
                loadVideoUri();
            }
        });

        PlaybackHelper.prepare();
        // Runs on every resume, so coming back to the activity replays a known URL or requests it
        // again.
        startPlayback();
    }

    private void startPlayback() {

        // start loading and playing the given video url
        if (videoUrl != null) {
            loadVideoUri();
        }
        // start video url service loading
        else {
            // The URL arrives later through the asObservable subscription set up in onResume.
            videoUrlService.update(videoId);
            // Shows a buffering state while the URL request is pending.
            player.showPlaybackState(ExoPlayerVODFragment.PlaybackState.buffering);
        }
    }

    private void setupPlayerFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // player UI flag bits
        int uiFlags = 0xa | (callToActionEnabled ? 32 : 0);

        // uiFlags is 0xa with bit 32 added when the call to action is enabled, e.g. 10 | 32 = 42.
        player = ExoPlayerVODFragment.newInstance(R.layout.fragment_exoplayer_vod, uiFlags, ExoPlayerVODFragment.PlayerMode.fit, null, postId, liked);
        player.setPlayerListener(playerListener);
        // Replacing under the class-name tag keeps a single player fragment in the container.
        fragmentTransaction.replace(R.id.container, player, player.getClass().getName());
        fragmentTransaction.commit();
    }


    /**
     * Each callback's boolean picks the reported item id: adId when true, videoId otherwise;
     * videoId is also passed separately each time.
     */
    private ExoPlayerVODFragment.PlayerListener playerListener = new ExoPlayerVODFragment.PlayerListener() {

        @Override
        public void onPlaybackStarted(boolean hasDrop) {
            analytics.trackVideoStart(postId, hasDrop ? adId : videoId, videoId, hasDrop);
        }

        @Override
        public void onPlaybackStopped(boolean hasAd, long progresInMillis) {
            // Progress is sent in whole seconds by integer division, e.g. 12750 ms becomes 12.
            analytics.trackVideoProgress(postId, hasAd ? adId : videoId, videoId, hasAd, progresInMillis / 1000);
        }

        @Override
        public void onPlaybackEnded(boolean hasDrop) {
            analytics.trackVideoStop(postId, hasDrop ? adId : videoId, videoId, hasDrop);
        }
    };


    // If there's a drop ad then load both video and ad uris.
    // If there's no ad just load the main video uri.
    private void loadVideoUri() {

        // Either URI can be null; a null ad URI means the player receives only the main video.
        Uri videoUri = videoUrl != null ? Uri.parse(videoUrl) : null;
        Uri videoAdUri = videoAdUrl != null ? Uri.parse(videoAdUrl) : null;

        player.playVideo(videoUri, videoAdUri);
    }

    /**
     * Hides the status and navigation bars and lets content lay out under them; sticky immersive
     * lets a swipe show the bars briefly.
     */
    private void hideSystemUi() {

        // fullscreen sticky immersive mode
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive mode is reapplied whenever the window regains focus.
        if(hasFocus) {
            hideSystemUi();
        }
    }
}
