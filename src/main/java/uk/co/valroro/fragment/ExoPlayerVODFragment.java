/*
 * Plays one video (local or remote MP4, or remote HLS) through VideoPlayer onto a SurfaceView or a
 * TextureView, and shows like, comment and share controls for an optional post. newInstance packs
 * the arguments, and onCreateView reads them back. Playback starts from onResume when the layout
 * has a SurfaceView, or from the TextureView listener once its surface exists. onPause saves the
 * position, releases the player and cancels pending retries. The needsReload flag gates every
 * start: onCreate, releasePlayer, playVideo and the reload runnable set it, and a completed
 * startPlayback clears it. Player callbacks drive the overlay text, the end-of-video behaviour
 * chosen by the flags bitmask, and up to five delayed reloads after errors.
 */
package uk.co.valroro.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.share.model.ShareLinkContent;
import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.audio.AudioCapabilitiesReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import retrofit.RetrofitError;

import uk.co.valroro.activity.CommentsActivity;
import uk.co.valroro.api.AssetType;
import uk.co.valroro.api.request.LikeParams;
import uk.co.valroro.api.request.ShareLinkRequest;
import uk.co.valroro.api.response.CreateLikeResponse;
import uk.co.valroro.api.response.PostShareLinkResponse;
import uk.co.valroro.api.service.CreateLikeService;
import uk.co.valroro.api.service.DeleteLikeService;
import uk.co.valroro.api.service.PostService;
import uk.co.valroro.api.service.ShareLinkService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.application.analytics.TaplyticsTracker;
import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.dialog.EmailConfirmationDialog;
import uk.co.valroro.helpers.ActivityHelper;
import uk.co.valroro.helpers.AuthHelper;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.helpers.navmenu.UiSectionManager;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.model.Post;
import uk.co.valroro.model.User;
import uk.co.valroro.player.HlsRendererBuilder;
import uk.co.valroro.player.HlsSettings;
import uk.co.valroro.player.Mp4RendererBuilder;
import uk.co.valroro.player.PlayerError;
import uk.co.valroro.player.SourceTypeResolver;
import uk.co.valroro.player.VideoPlayer;
import uk.co.valroro.ui.views.DualStateImageButton;
import uk.co.valroro.view.ExoTextureView;
import uk.co.valroro.view.PlayerStateProvider;

/**
 * Implements PlayerStateProvider through isReady and isActive, which both read the live player.
 * Both report false whenever no player exists.
 */
public class ExoPlayerVODFragment extends BaseSectionFragment implements PlayerStateProvider {
    private static final String TAG = "ExoPlayerVODFragment";
    /**
     * scheduleReload posts a reload only while retryCount is below this value. Once five reloads
     * have been scheduled, any later error shows the error state instead of retrying.
     */
    private static final int MAX_RETRY_COUNT = 5;
    @Inject
    PostService postService;
    @Inject
    CreateLikeService createLikeService;
    @Inject
    DeleteLikeService deleteLikeService;
    @Inject
    NavHelper preferences;
    @Inject
    TaplyticsTracker analyticsTracker;
    @Inject
    Tracking eventTracker;
    @Inject
    ShareLinkService shareLinkService;
    @Inject
    UiSectionManager uiSectionManager;
    @BindView(R.id.root)
    ViewGroup rootView;
    @BindView(R.id.texture_view)
    ExoTextureView textureView;
    @BindView(R.id.surface_view)
    SurfaceView surfaceView;
    @BindView(R.id.bufferingProgress)
    ProgressBar bufferingProgress;
    @BindView(R.id.mediaPlayerInfo)
    TextView mediaPlayerInfo;
    @BindView(R.id.mute_switch)
    DualStateImageButton muteView;
    @BindView(R.id.video_frame)
    AspectRatioFrameLayout videoFrame;
    @BindView(R.id.mediaPlayerInfoOverlay)
    View infoOverlay;
    private Activity activity;
    /**
     * Copied from FLAG_RESUME_POSITION by applyFlags. startPlayback seeks to savedPosition only
     * when this is true.
     */
    private boolean resumeOnStart;
    /**
     * Main video. After an ad ends, the STATE_ENDED handler switches currentUri back to this
     * value.
     */
    private Uri originalUri;
    /**
     * Optional ad played before originalUri. Ad detection in this class compares with ==, so
     * currentUri counts as the ad only when it is the same object as adUri.
     */
    private Uri adUri;
    /**
     * The URI that startPlayback loads. It stays null until an initialUrl argument or playVideo
     * supplies one, and startPlayback returns early while it is null.
     */
    private Uri currentUri;
    private ExoPlayerVODFragment.PlayerListener listener;
    /**
     * Listens for audio capability changes. It is registered and unregistered only through
     * acquireAudioFocus and releaseAudioFocus, which use audioFocusHeld so the calls always come
     * in pairs.
     */
    private AudioCapabilitiesReceiver audioFocusHelper;
    private boolean audioFocusHeld = false;
    private String userAgent = "User-Agent";
    /**
     * Last capabilities seen by audioListener. It starts null, and newFormat.equals(null) is
     * false, so the first callback that arrives while a player exists counts as a change and
     * rebuilds the player.
     */
    private AudioCapabilities audioFormat;
    private VideoPlayer player;
    /**
     * Surface this fragment creates around the TextureView's SurfaceTexture and owns. It is
     * released in releasePlayer, or in startPlayback once a newer one replaces it.
     */
    private Surface textureSurface;
    private MediaController mediaController;
    /**
     * Set by onError and cleared when the player reaches STATE_READY. isActive reads it.
     */
    private boolean playerErrored = false;
    /**
     * Bitmask of the FLAG_ constants. For example, 36 is FLAG_LOOP (4) plus FLAG_END_SCREEN (32).
     * The STATE_ENDED handler tests loop first, so that mask loops and never shows the end screen.
     */
    private int flags = 0;
    private PlayerMode playerMode;
    /**
     * Last state passed to onStateChanged. onDestroy compares it with STATE_ENDED to decide
     * whether to report a stop.
     */
    private int playbackState = 1;
    private boolean needsReload;
    /**
     * Counts reloads scheduled by scheduleReload. It is compared with MAX_RETRY_COUNT.
     */
    private int retryCount;
    /**
     * Bound to the looper of the thread that constructs the fragment. It carries the delayed
     * reloadRunnable and the overlay updates from showPlaybackState.
     */
    private Handler handler2 = new Handler();
    private SourceTypeResolver.SourceType sourceType;

    @BindView(R.id.post_video_options)
    View postVideoOptionsLayout;
    @BindView(R.id.post_video_options_bottom)
    View postVideoOptionsBottom;
    @BindView(R.id.post_video_divider)
    View postVideoDivider;
    @BindView(R.id.share_label)
    TextView shareLabel;
    @BindView(R.id.video_comment_button_text)
    TextView videoCommentButton;
    /**
     * Null until postService delivers a Post to the handler registered in onResume. The like,
     * share and comment listeners read its id and liked state.
     */
    private Post post;
    /**
     * Post id from the arguments. The value -1 means no post: updateLikeState then does nothing
     * and onResume skips the fetch.
     */
    private Long postId;
    /**
     * Debounce flag. It is set when a like or unlike request goes out, and cleared by the
     * create-like, delete-like or create-like error handlers registered in onResume.
     */
    private boolean likeInProgress;
    @BindView(R.id.video_corner_like_button_text)
    TextView videoCornerLikeButton;
    @BindView(R.id.video_like_button_text)
    TextView videoLikeButton;
    @BindView(R.id.video_share_twitter_button_image)
    ImageView tweetButton;
    @BindView(R.id.video_share_fb_button_image)
    ImageView shareFbButton;
    @BindView(R.id.video_share_all_button_image)
    ImageView shareAllButton;
    @BindView(R.id.video_controls_overlay)
    View videoControlsOverlay;
    /**
     * Remembers which share button was tapped, so the share-link response handler in onResume
     * knows whether to open the link share dialog or the tweet composer.
     */
    private ShareTarget shareTarget;
    /**
     * Corner like button. It only ever creates a like and never removes one.
     */
    private View.OnClickListener likeClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (likeInProgress) {
                Logger2.logInfo("debounced");
                return;
            }

            likeInProgress = true;
            // The icon switches to selected at once. When the like response arrives,
            // updateLikeState fades the corner button out.
            videoCornerLikeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_like_thumbs_selected, 0, 0, 0);
            createLikeService.update(new LikeParams(AssetType.posts, post.getId()));
        }
    };
    /**
     * Only requests a share link. The tweet composer opens later, from the share-link response
     * handler, because shareTarget is TWITTER.
     */
    private View.OnClickListener twitterClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            shareTarget = ShareTarget.TWITTER;
            final ShareLinkRequest shareLinkRequest = new ShareLinkRequest(post.getId());
            shareLinkService.update(shareLinkRequest);

            analyticsTracker.sharePost();
            eventTracker.trackPostShared(post.getId());
        }
    };
    /**
     * Same flow as the tweet button. shareTarget FACEBOOK makes the response handler build a
     * ShareLinkContent from the returned URL and show the share dialog.
     */
    private View.OnClickListener shareFacebookClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            shareTarget = ShareTarget.FACEBOOK;
            final ShareLinkRequest shareLinkRequest = new ShareLinkRequest(post.getId());
            shareLinkService.update(shareLinkRequest);

            analyticsTracker.sharePost();
            eventTracker.trackPostShared(post.getId());
        }
    };
    private View.OnClickListener shareAllClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // The share sheet runs inside DialogProvider.runIfAllowed. The analytics calls below
            // run after that call regardless of its outcome, and shareTarget is left unchanged.
            DialogProvider.runIfAllowed(ExoPlayerVODFragment.this, new Function0() {
                @Override
                public Object invoke() {
                    return runAuth();
                }

                // Kotlin Function0 must return a value, so this returns null typed as Unit after
                // starting the share.
                public Unit runAuth() {
                    new AuthHelper().share(post, getActivity());
                    return null;
                }
            });

            analyticsTracker.sharePost();
            eventTracker.trackPostShared(post.getId());
        }
    };
    /**
     * Main like button. It toggles, deleting the like when the post is already liked and creating
     * one otherwise.
     */
    private View.OnClickListener videoLikeClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (likeInProgress) {
                Logger2.logInfo("debounced");
                return;
            }

            likeInProgress = true;
            if (post.isLiked()) {
                deleteLikeService.update(new LikeParams(AssetType.posts, post.getId()));
            } else {
                createLikeService.update(new LikeParams(AssetType.posts, post.getId()));
            }

            // -1 is the "no post" value from the arguments. When a post id is present and the
            // post is not liked, a create-like request is also sent for that id.
            if (postId != -1 && !post.isLiked()) {
                Post myBioPost = new Post();
                myBioPost.setId(postId);

                createLikeService.update(new LikeParams(AssetType.posts, myBioPost.getId()));
            }
        }
    };
    private View.OnClickListener commentClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Opening the comments screen requires a confirmed email. Otherwise a confirmation
            // dialog is shown for the stored email address.
            if (User.load(getActivity()).checkEmailConfirmed(Configuration.load(getActivity()))) {
                Intent commentsIntent = CommentsActivity.Companion.newIntent(activity, post,
                        uiSectionManager.getWallUiSection(post.getWallType()), true, AssetType.posts);
                activity.startActivity(commentsIntent);
            } else {
                EmailConfirmationDialog.Companion.show(getActivity(), User.load(getActivity()).getEmail());
            }
        }
    };
    private AudioCapabilitiesReceiver.Listener audioListener = new AudioCapabilitiesReceiver.Listener() {
        @Override
        public void onAudioCapabilitiesChanged(AudioCapabilities newFormat) {
            boolean formatChanged = !newFormat.equals(audioFormat);
            // Reload the player when the audio capabilities change.
            if (player != null && formatChanged) {
                audioFormat = newFormat;
                // The position is saved before the release so that startPlayback can seek back to
                // it when resumeOnStart is set. releasePlayer also sets needsReload, which lets
                // the following startPlayback proceed.
                savedPosition = player.getCurrentPosition();
                releasePlayer();
                startPlayback();
            } else {
                if (player != null) {
                    // With no format change, the existing player only has setBackgrounded(false)
                    // applied.
                    player.setBackgrounded(false);
                }
            }
        }
    };
    private VideoPlayer.Listener playerStateListener = new VideoPlayer.Listener() {
        @Override
        public void onStateChanged(boolean playWhenReady, int state) {
            Logger2.logInfo("onStateChanged playWhenReady:" + playWhenReady + " playbackState:" + state);
            // PREPARING and BUFFERING both show the buffering overlay. IDLE changes nothing apart
            // from the recorded playbackState.
            switch (state) {
                case ExoPlayer.STATE_IDLE:
                    break;
                case ExoPlayer.STATE_PREPARING:
                    Logger2.logInfo("STATE_PREPARING");
                    showPlaybackState(PlaybackState.buffering);
                    break;
                case ExoPlayer.STATE_BUFFERING:
                    Logger2.logInfo("STATE_BUFFERING");
                    showPlaybackState(PlaybackState.buffering);
                    break;
                case ExoPlayer.STATE_READY:
                    Logger2.logInfo("STATE_READY");
                    // Reaching READY clears the error flag and hides any end-screen options left
                    // from a previous ending.
                    playerErrored = false;
                    if (postVideoOptionsLayout != null) {
                        postVideoOptionsLayout.setVisibility(View.GONE);
                        videoControlsOverlay.setBackgroundColor(Color.TRANSPARENT);
                    }
                    showPlaybackState(PlaybackState.ready);
                    break;
                case ExoPlayer.STATE_ENDED:
                    Logger2.logInfo("STATE_ENDED");
                    // The listener is told whether the video that finished was the ad, before this
                    // handler picks what to do next.
                    if (listener != null)
                        listener.onPlaybackEnded(adUri == currentUri);
                    showPlaybackState(PlaybackState.ready);
                    // When the ad finishes, the main video replaces it. getActivityHost releases
                    // the ad player, which sets needsReload, and then starts the new URI.
                    if (currentUri == adUri) {
                        currentUri = originalUri;
                        getActivityHost();
                    } else {
                        // The ending is chosen in a fixed order: loop from zero, otherwise the end
                        // screen with options on a dimmed overlay, otherwise close the hosting
                        // activity.
                        if (hasFlag(FLAG_LOOP)) {
                            player.seekTo(0L);
                        } else if (hasFlag(FLAG_END_SCREEN)) {
                            if (videoCornerLikeButton != null) {
                                videoCornerLikeButton.setVisibility(View.GONE);
                            }
                            postVideoOptionsLayout.setVisibility(View.VISIBLE);
                            videoControlsOverlay.setBackgroundResource(R.color.fixed_color_black_opacity_60);
                        } else {
                            //finish the player activity
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    }
                    break;
            }

            // The state is recorded after it has been handled, so onDestroy sees STATE_ENDED once
            // a video has finished.
            playbackState = state;
        }

        @Override
        public void onError(Exception exception) {
            Logger2.countTagged(TAG, "onError " + exception.getMessage());
            // The flag is cleared when the player reaches READY again. Until then isActive
            // reports true only while buffering.
            playerErrored = true;
            // PlayerError classifies the exception into a type. Every type except ignore shows an
            // overlay and schedules a reload five seconds later.
            PlayerError playerException = new PlayerError(exception);
            Logger2.logError("onError: " + playerException.type.name());
            switch (playerException.type) {
                case streamError:
                    showPlaybackState(PlaybackState.streamError);
                    scheduleReload(5);
                    break;
                case userConnectivity:
                    showPlaybackState(PlaybackState.userConnectivity);
                    scheduleReload(5);
                    break;
                case ignore:
                    break;
                default:
                    showPlaybackState(PlaybackState.error);
                    scheduleReload(5);
                    //unexpected error, force a reload.
                    break;
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            Logger2.logTagged(TAG, "onVideoSizeChanged: " + "width:" + width + ", height:" + height + ", ratio:" + pixelWidthHeightRatio);

            // For example, a 1920x1080 video gives 1920 / 1080 ≈ 1.778, the same 16:9 ratio
            // onCreateView sets as the default.
            float ratio = width / (float) height;

            //without a surface view outside fit mode, size the texture view aligned to the end.
            if (surfaceView == null && playerMode != PlayerMode.fit) {
                textureView.setVideoSize(width, height, ExoTextureView.Alignment.END);
            } else {
                // setAspectRatio only acts in fit mode. In crop mode with a SurfaceView this
                // branch changes nothing.
                setAspectRatio(ratio);
            }
        }

    };
    /**
     * Diagnostic listener. Every callback only logs and leaves playback untouched.
     */
    private VideoPlayer.InfoListener playerInfoListener = new VideoPlayer.InfoListener() {
        @Override
        public void onVideoFormatEnabled(com.google.android.exoplayer.chunk.Format format, int trigger, long mediaTimeMs) {
            Logger2.logInfo("videoFormat:" + format.toString());

        }

        @Override
        public void onAudioFormatEnabled(com.google.android.exoplayer.chunk.Format format, int trigger, long mediaTimeMs) {
            // mediaTimeMs / 1000 is integer division, so a media time of 12,999 ms logs as 12
            // secs.
            Logger2.logInfo("audioFormat:" + format.toString() + ", mediaTime: " + mediaTimeMs / 1000 + " secs");
        }

        @Override
        public void onDroppedFrames(int count, long elapsedMs) {
            Logger2.logInfo("droppedFrames:" + count + ":elapsed:" + elapsedMs);
        }

        @Override
        public void onBandwidthSample(int bytesLoaded, long totalBytesLoaded, long bitrateEstimate) {
            Logger2.logInfo("onBandwidthSample:" + totalBytesLoaded + " bytes, bitrateEstimate:" + bitrateEstimate);
        }

        @Override
        public void onLoadStarted(int sourceId, long length, int type, int trigger, com.google.android.exoplayer.chunk.Format format, long mediaStartTimeMs, long mediaEndTimeMs) {
            // Format.bitrate is in bits per second, and dividing by 1024 truncates. For example,
            // 2,048,000 logs as 2000 Kbps. When there is no format, null is logged.
            Logger2.logInfo("onLoadStarted: " + sourceId + ":" + (format != null ? Integer.valueOf(format.bitrate / 1024) : null) + " Kbps.");

        }

        @Override
        public void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, com.google.android.exoplayer.chunk.Format format, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs) {
            Logger2.logInfo("onLoadCompleted: " + sourceId + ":" + (format != null ? Integer.valueOf(format.bitrate / 1024) : null) + " Kbps.");
        }

        @Override
        public void onDecoderInitialized(String decoderName, long elapsedRealtimeMs, long initializationDurationMs) {
            // Integer division: an initialization of 1,500 ms logs as 1 secs.
            Logger2.logInfo("onDecoderInitialized: " + decoderName + ", elapsedRealTime: " + elapsedRealtimeMs + ", initDuration: " + initializationDurationMs / 1000 + " secs");
        }
    };

    /**
     * Playback position in milliseconds, or -1 when none has been saved. startPlayback seeks only
     * when it is above zero and then resets it to 0, so each saved position is used once.
     */
    private long savedPosition = -1;

    /**
     * Posted by scheduleReload. It forces needsReload and rebuilds the player on the current URI,
     * but only when a URI is set.
     */
    private Runnable reloadRunnable = new Runnable() {
        @Override
        public void run() {
            if (currentUri != null) {

                Logger2.logInfo("Reloading...");
                needsReload = true;
                getActivityHost();
            }
        }
    };

    // Callbacks
    private TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        // For TextureView layouts, playback usually starts here, because onResume starts playback
        // only when a SurfaceView exists. The needsReload check stops a second start while a
        // player is already running.
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            if (needsReload) {
                startPlayback();
            }
        }

        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        }

        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    };
    /**
     * The flags are distinct powers of two, so they can be combined with | and tested one at a
     * time with hasFlag.
     */
    private static final int FLAG_MUTE_CONTROL = 1;
    private static final int FLAG_RESUME_POSITION = 2;
    private static final int FLAG_LOOP = 4;
    private static final int FLAG_SHOW_CONTROLS = 8;
    private static final int FLAG_ARTICLE_PREVIEW = 16;
    private static final int FLAG_END_SCREEN = 32;

    public ExoPlayerVODFragment() {
    }

    /**
     * Packs every setting into the arguments Bundle, which onCreateView reads back. The mode is
     * stored by name and parsed with PlayerMode.valueOf, and initialUrl is written only when url
     * is non-null.
     */
    public static ExoPlayerVODFragment newInstance(int layoutId, int flags, PlayerMode mode, String url, Long postId, Boolean liked) {
        Bundle args = new Bundle();
        args.putInt("argsLayoutId", layoutId);
        args.putInt("flags", flags);
        args.putLong("post_id", postId);
        args.putBoolean("liked", liked);

        if (url != null) {
            args.putString("initialUrl", url);
        }
        args.putString("playerMode", mode.name());

        ExoPlayerVODFragment fragment = new ExoPlayerVODFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onAttach runs before onCreate, so activity is already set here. needsReload starts true
        // so that the first surface or resume starts playback.
        audioFocusHelper = new AudioCapabilitiesReceiver(activity, audioListener);
        needsReload = true;

        DiscipleApplication.appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, the defaults are the standard layout, no flags, no URI and isLiked
        // true. postId then stays null.
        Bundle extras = getArguments();

        int defaultLayout = R.layout.fragment_exoplayer;
        boolean isLiked = true;
        if (extras != null) {
            defaultLayout = extras.getInt("argsLayoutId", defaultLayout);
            flags = extras.getInt("flags");
            // A missing initialUrl leaves currentUri null, so nothing plays until playVideo
            // supplies a URI.
            currentUri = extras.getString("initialUrl") == null ? null : Uri.parse(extras.getString("initialUrl"));
            originalUri = currentUri;
            playerMode = PlayerMode.valueOf(extras.getString("playerMode"));
            postId = extras.getLong("post_id", -1);
            isLiked = extras.getBoolean("liked", true);
        }

        View playerView = inflater.inflate(defaultLayout, container, false);
        ButterKnife.bind(this, playerView);

        if (textureView != null) {
            textureView.setSurfaceTextureListener(surfaceListener);
        }

        // 1.778 is the 16:9 default until the video reports its real size. setAspectRatio applies
        // it only in fit mode.
        setAspectRatio(1.778f);

        if (videoLikeButton != null) {
            videoLikeButton.setOnClickListener(videoLikeClickListener);
        }

        if (videoCommentButton != null) {
            videoCommentButton.setOnClickListener(commentClickListener);
        }

        if (shareAllButton != null) {
            shareAllButton.setOnClickListener(shareAllClickListener);
        }

        if (videoLikeButton != null) {
            // The unliked icon is set first, and updateLikeState below then switches it to the
            // argument's liked state.
            videoLikeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_like_thumbs, 0, 0, 0);
        }

        if (shareFbButton != null) {
            shareFbButton.setOnClickListener(shareFacebookClickListener);
        }

        if (tweetButton != null) {
            tweetButton.setOnClickListener(twitterClickListener);
        }

        if (videoCornerLikeButton != null) {
            videoCornerLikeButton.setOnClickListener(likeClickListener);
        }

        // This does nothing when postId is negative. onResume calls it again once the post has
        // been fetched.
        updateLikeState(isLiked);

        return playerView;
    }

    /**
     * Turns the flags bitmask into mute controls, the resume-position setting and media controller
     * visibility. onResume calls it on every resume.
     */
    private void applyFlags() {
        setupMuteControls(hasFlag(FLAG_MUTE_CONTROL));
        resumeOnStart = hasFlag(FLAG_RESUME_POSITION);
        setupMediaController(hasFlag(FLAG_SHOW_CONTROLS), hasFlag(FLAG_ARTICLE_PREVIEW));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only SurfaceView layouts start playback here. TextureView layouts wait for
        // onSurfaceTextureAvailable.
        if (surfaceView != null) {
            startPlayback();
        }

        // This runs after startPlayback, so in SurfaceView layouts the player already exists and
        // syncMuteState inside setupMuteControls can apply the stored mute state to it.
        applyFlags();
        acquireAudioFocus();

        // These callbacks are registered on every resume and handle the results of the share-link,
        // create-like, delete-like and post requests sent from the listeners above.
        request(shareLinkService, new rx.functions.Action1() {
            private void handleShareLinkResponse(PostShareLinkResponse response) {
                eventTracker.trackEvent("Share Post", "Post ID", String.valueOf(post.getId()));

                if (shareTarget == ShareTarget.FACEBOOK) {
                    ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(response.post_share_link.url)).build();
                    com.facebook.share.widget.ShareDialog.show(ExoPlayerVODFragment.this, content);
                } else if (shareTarget == ShareTarget.TWITTER) {
                    com.twitter.sdk.android.tweetcomposer.TweetComposer.Builder builder = new com.twitter.sdk.android.tweetcomposer.TweetComposer.Builder(getActivity()).text(response.post_share_link.url);
                    builder.show();
                }
            }

            @Override
            public void call(Object response) {
                handleShareLinkResponse((PostShareLinkResponse) response);
            }
        });

        request(createLikeService, new rx.functions.Action1() {
            private void handleLikeResponse(CreateLikeResponse response) {
                likeInProgress = false;
                // A successful create marks the post liked. updateLikeState then fades the corner
                // button out and selects the main button's icon.
                post.setLiked(true);
                updateLikeState(post.isLiked());
            }

            @Override
            public void call(Object response) {
                handleLikeResponse((CreateLikeResponse) response);
            }
        });

        request(deleteLikeService, new rx.functions.Action1() {
            private void handleUnlikeResponse(Void response) {
                likeInProgress = false;

                // Both the icon reset and post.setLiked(false) happen only when the main like
                // button is bound.
                if (videoLikeButton != null) {
                    videoLikeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_like_thumbs, 0, 0, 0);
                    post.setLiked(false);
                }
            }

            @Override
            public void call(Object response) {
                handleUnlikeResponse((Void) response);
            }
        });

        // A failed create-like only clears the debounce flag. The corner button keeps the selected
        // icon it was given on tap.
        request(createLikeService.errorObservable(), new rx.functions.Action1() {
            @Override
            public void call(Object error) {
                handleError((RetrofitError) error);
            }

            private void handleError(RetrofitError error) {
                likeInProgress = false;
            }
        });

        request(postService, new rx.functions.Action1() {
            private void handlePostLoaded(Post fetchedModel) {
                post = fetchedModel;

                // Posts that cannot be shared lose the divider, the share label and the bottom
                // options row.
                if (!post.isShareable()) {
                    postVideoDivider.setVisibility(View.GONE);
                    shareLabel.setVisibility(View.GONE);
                    postVideoOptionsBottom.setVisibility(View.GONE);
                }

                updateLikeState(post.isLiked());
            }

            @Override
            public void call(Object fetchedModel) {
                handlePostLoaded((Post) fetchedModel);
            }
        });

        // The post is fetched only when an id was supplied. The handler registered above receives
        // the result.
        if (postId != -1) {
            postService.update(postId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The position is captured before the release below discards the player.
        if (player != null) {
            savedPosition = player.getCurrentPosition();
        }

        releaseAudioFocus();
        releasePlayer();

        // Cancels any pending retry so the player is not rebuilt while the fragment is paused.
        handler2.removeCallbacks(reloadRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A stop is reported only when playback never ended, and it passes the savedPosition
        // captured in onPause.
        if (playbackState != ExoPlayer.STATE_ENDED) {
            if (listener != null) {
                listener.onPlaybackStopped(adUri == currentUri, savedPosition);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Switching STATE_ONE to STATE_TWO mutes and switching back unmutes. Each change is also
     * stored with ActivityHelper.setMuted, so syncMuteState can restore it when the player is
     * rebuilt.
     */
    private void setupMuteControls(boolean muteControlVisible) {
        if (muteControlVisible) {
            syncMuteState();

            muteView.setVisibility(View.VISIBLE);
            muteView.setStateChangeActionOneToTwo(new DualStateImageButton.StateChangeAction() {
                @Override
                public void onStateChange() {
                    if (player != null) {
                        player.setMute(true);
                    }

                    ActivityHelper.setMuted(activity, true);
                }
            });
            muteView.setStateChangeActionTwoToOne(new DualStateImageButton.StateChangeAction() {
                @Override
                public void onStateChange() {
                    if (player != null) {
                        player.setMute(false);
                    }

                    ActivityHelper.setMuted(activity, false);
                }
            });
        } else {
            muteView.setVisibility(View.GONE);
        }
    }

    private void setupMediaController(boolean mediaControllerActive, boolean isArticlePreview) {
        // The controller is built once and reused, so the article-preview choice from its first
        // setup persists.
        if (mediaController == null) {
            // If article preview then fast forward always
            mediaController = new MediaController(activity, isArticlePreview);
            mediaController.setAnchorView(rootView);
        }

        // Make visibility 4 so it is invisible but takes space
        mediaController.setVisibility(View.INVISIBLE);

        // Only the play/pause media key reaches the controller. Every other key is left unhandled.
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                    return mediaController.dispatchKeyEvent(event);
                }
                return false;
            }
        });

        // A touch-down toggles the controls and a touch-up performs a click. The listener returns
        // true, so it consumes all touches on the root view.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    toggleControls();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                }
                return true;
            }
        });

        if (mediaControllerActive) {
            mediaController.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For example, with flags 36: 36 & 4 = 4 > 0, so FLAG_LOOP is set; 36 & 8 = 0, so
     * FLAG_SHOW_CONTROLS is not.
     */
    private boolean hasFlag(int flag) {
        return (flag & flags) > 0;
    }

    /**
     * Does nothing before a player exists. With a player, it sets both the button state and the
     * player's mute from the stored preference.
     */
    private void syncMuteState() {
        boolean muted = ActivityHelper.isMuted(activity);

        if (player != null) {
            if (muted) {
                muteView.setActiveState(DualStateImageButton.State.STATE_TWO);
                player.setMute(true);
            } else {
                muteView.setActiveState(DualStateImageButton.State.STATE_ONE);
                player.setMute(false);
            }
        }
    }

    private void startPlayback() {
        // Returns early without a URI, without a pending reload, or without a live activity.
        // needsReload is the guard that stops repeated starts.
        if (currentUri == null || !needsReload || activity == null || activity.isFinishing()) {
            return;
        }


        // An existing player is reused. A new one is built only after releasePlayer has cleared
        // the field.
        if (player == null) {
            PlayerMode mode = playerMode == null ? PlayerMode.crop : playerMode;
            sourceType = new SourceTypeResolver().resolve(currentUri.toString());
            VideoPlayer.RendererBuilder source;
            // The source type decides which renderer builder is used. For an unrecognised type,
            // this shows the error state and returns with needsReload still true.
            switch (sourceType) {
                case localMp4:
                case remoteMp4:
                    source = new Mp4RendererBuilder(activity, userAgent, currentUri);
                    break;
                case remoteHls:
                    source = new HlsRendererBuilder(activity, "User-Agent", currentUri.toString(), new HlsSettings());
                    break;
                default:
                    showPlaybackState(PlaybackState.error);
                    return;
            }

            // The second argument says whether the URI being loaded is the ad.
            player = new VideoPlayer(source, currentUri == adUri);
            player.addListener(playerStateListener);
            player.setInfoListener(playerInfoListener);
            if (hasFlag(FLAG_MUTE_CONTROL)) {
                syncMuteState();
            }


            // Setup Media Controller to control ExoPlayers
            if (mediaController != null) {
                mediaController.setMediaPlayer(player.getPlayerControl());
                mediaController.setEnabled(true);
            }
        }

        player.prepare();

        // SurfaceView layouts use the holder's surface. TextureView layouts wrap the current
        // SurfaceTexture in a new Surface on every start.
        Surface surface;
        Surface previousSurface = textureSurface;
        if (surfaceView != null) {
            surface = surfaceView.getHolder().getSurface();
        } else {
            SurfaceTexture _surfaceTexture = textureView.getSurfaceTexture();
            textureSurface = new Surface(_surfaceTexture);
            surface = textureSurface;
        }
        player.setSurface(surface);
        // The old texture surface is released only after the player has moved to the new one. In
        // SurfaceView layouts textureSurface is unchanged, so nothing is released here.
        if (previousSurface != null && previousSurface != textureSurface) {
            previousSurface.release();
        }
        player.setPlayWhenReady(true);

        // Seeks only when the resume flag is set and a position above zero was saved. Resetting it
        // to 0 makes later starts begin from the beginning.
        if (resumeOnStart && savedPosition > 0) {
            player.seekTo(savedPosition);
            savedPosition = 0;
        }
        needsReload = false;

        if (listener != null) {
            listener.onPlaybackStarted(adUri == currentUri);
        }

    }

    /**
     * Releasing the player sets needsReload so that the next startPlayback rebuilds it. The
     * texture surface is released as well.
     */
    private void releasePlayer() {
        Logger2.logInfo("Releasing Player");

        if (player != null) {
            player.release();
            player = null;
            needsReload = true; //we still need to reload since we released the player
        }
        if (textureSurface != null) {
            textureSurface.release();
            textureSurface = null;
        }
    }

    /**
     * Releases and then restarts the player on currentUri. The reload runnable and the switch from
     * ad to main video both use it.
     */
    public void getActivityHost() {
        releasePlayer();
        startPlayback();
    }

    /**
     * With an ad, the ad plays first, and the STATE_ENDED handler later switches to videoUri.
     * Without one, videoUri plays directly.
     */
    public void playVideo(Uri videoUri, Uri adUri) {
        this.adUri = adUri;
        this.originalUri = videoUri;

        if (adUri != null) {
            this.currentUri = adUri;
            Logger2.logInfo("PLaying:  AD VIDEO: " + this.adUri.toString());
        } else {
            this.currentUri = videoUri;
            Logger2.logInfo("PLaying:  VIDEO: " + this.originalUri.toString());
        }

        setupMediaController(hasFlag(FLAG_SHOW_CONTROLS), hasFlag(FLAG_ARTICLE_PREVIEW));
        needsReload = true;

        startPlayback();
    }

    /**
     * audioFocusHeld stops the receiver from being registered twice when onResume runs again
     * without a pause in between.
     */
    private void acquireAudioFocus() {
        if (!audioFocusHeld) {
            audioFocusHelper.register();
            audioFocusHeld = true;
        }
    }

    private void releaseAudioFocus() {
        if (audioFocusHeld) {
            audioFocusHelper.unregister();
            audioFocusHeld = false;
        }
    }

    @Override
    public boolean isReady() {
        return player != null && (player.getPlaybackState() == ExoPlayer.STATE_READY);
    }

    /**
     * True while a player exists and is either error-free or buffering. After an error, it stays
     * false until the player buffers or becomes ready again.
     */
    @Override
    public boolean isActive() {
        return player != null && (player.getPlaybackState() == ExoPlayer.STATE_BUFFERING || !playerErrored);
    }

    /**
     * Toggles only when a player exists, so touches before playback starts do nothing.
     */
    private void toggleControls() {
        if (player != null) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                showControls();
            }
        }
    }

    private void showControls() {
        // A timeout of 0 keeps the MediaController shown until hide is called.
        mediaController.show(0);
    }

    /**
     * Only fit mode uses the AspectRatioFrameLayout. In crop mode the frame's ratio is left
     * untouched.
     */
    private void setAspectRatio(float ratio) {
        if (playerMode == PlayerMode.fit) {
            videoFrame.setAspectRatio(ratio);
        }
    }

    /**
     * Any pending reload is removed before the new one is posted, so only one is ever queued. For
     * example, 5 seconds becomes a 5000 ms delay, and each call uses up one of the five retries.
     */
    private void scheduleReload(int seconds) {
        if (retryCount < MAX_RETRY_COUNT) {
            handler2.removeCallbacks(reloadRunnable);
            handler2.postDelayed(reloadRunnable, seconds * 1000);
            retryCount++;
        } else {
            showPlaybackState(PlaybackState.error);
        }
    }

    /**
     * The work is posted to handler2 so the view changes run on its looper. The three overlay
     * views are hidden first, and each state then shows only what it needs: ready shows nothing,
     * and error shows the message without the spinner.
     */
    public void showPlaybackState(final PlaybackState state) {
        handler2.post(new Runnable() {
            @Override
            public void run() {
                bufferingProgress.setVisibility(View.GONE);
                mediaPlayerInfo.setVisibility(View.GONE);
                infoOverlay.setVisibility(View.GONE);

                switch (state) {
                    case ready:
                        break;
                    case buffering:
                        infoOverlay.setVisibility(View.VISIBLE);
                        bufferingProgress.setVisibility(View.VISIBLE);
                        mediaPlayerInfo.setVisibility(View.VISIBLE);
                        mediaPlayerInfo.setText(R.string.livestream_status_buffering);
                        break;
                    case streamError:
                        infoOverlay.setVisibility(View.VISIBLE);
                        bufferingProgress.setVisibility(View.VISIBLE);
                        mediaPlayerInfo.setVisibility(View.VISIBLE);
                        mediaPlayerInfo.setText(R.string.livestream_status_server_or_artist_issue_retrying);
                        break;
                    case error:
                        infoOverlay.setVisibility(View.VISIBLE);
                        mediaPlayerInfo.setVisibility(View.VISIBLE);
                        mediaPlayerInfo.setText(R.string.error_video_player_failed);
                        break;
                    case userConnectivity:
                        infoOverlay.setVisibility(View.VISIBLE);
                        bufferingProgress.setVisibility(View.VISIBLE);
                        mediaPlayerInfo.setVisibility(View.VISIBLE);
                        mediaPlayerInfo.setText(R.string.error_message_network_desc);
                        break;
                }
            }
        });
    }

    public void setPlayerListener(ExoPlayerVODFragment.PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Liked: the corner button fades out, but only if visible; clicks are turned off at the start
     * of the fade and the button is gone at the end; the main button shows the selected icon.
     * Unliked: the corner button is shown again with the normal icon.
     */
    private void updateLikeState(boolean likeState) {
        if (postId < 0)
            return;

        if (likeState) {
            if (videoCornerLikeButton != null) {

                Animation fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fadeout_1);
                fadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        videoCornerLikeButton.setClickable(false);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        videoCornerLikeButton.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                if (videoCornerLikeButton.getVisibility() == View.VISIBLE) {
                    videoCornerLikeButton.startAnimation(fadeOut);
                }
            }

            if (videoLikeButton != null) {
                videoLikeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_like_thumbs_selected, 0, 0, 0);
            }
        } else {
            if (videoCornerLikeButton != null) {
                videoCornerLikeButton.setVisibility(View.VISIBLE);
            }
            if (videoLikeButton != null) {
                videoLikeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_like_thumbs, 0, 0, 0);
            }
        }
    }

    /**
     * fit sizes the AspectRatioFrameLayout to the video's ratio. Any mode other than fit, together
     * with no SurfaceView, sizes the TextureView with end alignment instead.
     */
    public enum PlayerMode {
        crop, fit
    }

    public enum PlaybackState {
        buffering, ready, error, streamError, userConnectivity
    }

    /**
     * Every callback says whether the ad was the video playing. onPlaybackStopped also passes the
     * last saved position in milliseconds.
     */
    public interface PlayerListener {

        void onPlaybackStopped(boolean adVideoPlaying, long savedPosition);

        void onPlaybackEnded(boolean adVideoPlaying);

        void onPlaybackStarted(boolean adVideoPlaying);
    }

    private enum ShareTarget {
        FACEBOOK, TWITTER
    }
}
