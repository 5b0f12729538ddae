/*
 * Shows a live stream with chat. Fragments are captured as they attach, PubNub-backed channels are
 * joined in onResume and left in onPause, and ChatController callbacks are routed to the playback
 * and chat fragments. Subscribed users get a stream access check whose result is shown in the chat
 * fragment, while others are shown a not-allowed state. Two Handler runnables track the stream: an
 * event monitor, restarted by each control message or idle report, calls StreamChannels.stop after
 * a minute with no such event, and a stream finisher polls every 5 seconds until the player is
 * neither playing nor buffering. Comments are written in a dialog and posted through
 * StreamService.
 */
package uk.co.valroro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.pubnub.api.Callback;
import com.pubnub.api.Pubnub;

import org.json.JSONArray;
import org.json.JSONException;

import javax.inject.Inject;

import uk.co.valroro.adapter.poll.Permission;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.application.analytics.AppEventBus;
import uk.co.valroro.dialog.error.ErrorDialogHelper;
import uk.co.valroro.feed.Dismissible;
import uk.co.valroro.feed.PostActions;
import uk.co.valroro.feed.PostMenuActions;
import uk.co.valroro.fragment.ExoPlayerFragment;
import uk.co.valroro.fragment.LiveStreamChatFragment;
import uk.co.valroro.fragment.NewLivestreamPostDialogFragment;
import uk.co.valroro.fragment.PurchaseFragment;
import uk.co.valroro.helpers.ActivityHelper;
import uk.co.valroro.helpers.ChatController;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.model.User;
import uk.co.valroro.livestream.LiveState;
import uk.co.valroro.sharing.SharedItem;
import uk.co.valroro.livestream.StreamService;
import uk.co.valroro.livestream.channels.StreamChannels;
import uk.co.valroro.subscription.SubscriptionStatusManager;
import uk.co.valroro.utils.callbacks.FailureCallback;
import uk.co.valroro.utils.callbacks.SuccessCallback;
import uk.co.valroro.view.StreamPlayer;

public class ViewLiveStreamActivity extends BaseActivity implements View.OnSystemUiVisibilityChangeListener,
        ExoPlayerFragment.PlayerStateListener,
        LiveStreamChatFragment.WriteCommentCallback,
        NewLivestreamPostDialogFragment.PostListener,
        Dismissible {

    private StreamPlayer streamPlayer;


    @Inject StreamService liveStreamController;
    @Inject Pubnub pubnub;
    @Inject Configuration configuration;
    @Inject AppEventBus chatNavigator;
    @Inject SubscriptionStatusManager subscriptionManager3;

    /**
     * Built in onCreate; it is subscribed in onResume and unsubscribed in onPause.
     */
    private ChatController chatController;
    /**
     * Holds the stream URL from the latest control message; cleared on pause and when a stream
     * starts, and forwarded to chatNavigator after a comment posts, so it can be null there.
     */
    private String lastStreamId = null;
    /**
     * Set only by showChatDialog; the post callbacks dismiss this dialog.
     */
    private DialogFragment dialogFragment;

    private View rootView;
    private PostMenuActions playbackFragment;
    private PostActions chatFragment;

    /**
     * Checked both when a re-hide is scheduled and when it runs, so clearing it within the delay
     * cancels the re-hide.
     */
    boolean keepImmersive = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font handling applies to this activity's
        // views.
        super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DiscipleApplication.getComponent().inject(this);
        initChatController();
        initViews();
        // Keeps the screen awake while the stream is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void initViews() {
        setContentView(R.layout.activity_liveview);

        rootView = getWindow().getDecorView();
        rootView.setOnSystemUiVisibilityChangeListener(this);

        User.load(this);

        // The stored live state is compared with LiveState enum names: standby and live both hide
        // for subscribers and delete otherwise; any other state calls onCopy and hides the player
        // view.
        String state = ActivityHelper.getLiveState(this);

        // playbackFragment is set in onAttachFragment, so it is non-null here only if a fragment
        // attached earlier, such as one inflated by setContentView.
        if(playbackFragment != null) {
            if(state.equals(LiveState.STANDBY.name())) {
                if (subscriptionManager3.isSubscribed()) {
                    playbackFragment.onHide();
                } else {
                    playbackFragment.onDelete();
                }
            } else if(state.equals(LiveState.LIVE.name())) {
                if (subscriptionManager3.isSubscribed()) {
                    playbackFragment.onHide();
                } else {
                    playbackFragment.onDelete();
                }
            } else {
                playbackFragment.onCopy();
                ((ExoPlayerFragment)playbackFragment).getPlayerView().setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger2.logEmpty();
        // Leaves every channel, resets the stream service and cancels both runnables, so none of
        // them fires while the activity is paused.
        StreamChannels.unsubscribeAll();
        StreamChannels.unsubscribe(chatController);
        liveStreamController.reset();
        handler.removeCallbacks(eventMonitor);
        handler.removeCallbacks(streamFinisher);
        Logger2.logInfo("GAS, set last stream id to null");
        lastStreamId = null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Subscribers run an access check: success marks the chat as allowed, failure shows the
        // reason from the AccessResult and resets the stream service.
        if(subscriptionManager3.isSubscribed()) {
            liveStreamController.checkStreamAccess(
                    new SuccessCallback() {
                        @Override
                        public void onSuccess() {
                            if (chatFragment != null) {
                                chatFragment.showPost(SharedItem.allowed);
                            }
                        }
                    },
                    new FailureCallback() {
                        @Override
                        public void call(Object o) {
                            handleAccessResult((StreamService.AccessResult) o);
                        }

                        public void handleAccessResult(StreamService.AccessResult accessResult) {
                            SharedItem reason = accessResult.getSharedItem();
                            if (chatFragment != null) {
                                chatFragment.showPost(reason);
                            }
                            liveStreamController.reset();
                        }
                    });

            // The control channel is joined in both branches; non-subscribers' control messages
            // are then ignored in onControlStreaming.
            StreamChannels.subscribe(this, StreamChannels.Channel.CONTROL);
        } else {
            if(chatFragment != null) {
                chatFragment.showPost(SharedItem.notAllowedFreeUser);
            }
            StreamChannels.subscribe(this, StreamChannels.Channel.CONTROL);
        }

        // Chat and presence are joined for every user, followed by the controller's own
        // subscription.
        StreamChannels.subscribe(this, StreamChannels.Channel.CHAT);
        StreamChannels.subscribe(this, StreamChannels.Channel.PRESENCE);
        StreamChannels.subscribe(chatController);
        Logger2.logEmpty();

        // History is fetched on every resume, so earlier messages are shown again each time.
        loadChatHistory();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {

        super.onAttachFragment(fragment);

        // The else-if means a fragment implementing both interfaces is stored only as the playback
        // fragment; StreamPlayer is checked separately, so one fragment can fill that role too.
        if(fragment instanceof PostMenuActions) {
            playbackFragment = (PostMenuActions)fragment;
        } else if(fragment instanceof PostActions) {
            chatFragment = (PostActions)fragment;
        }

        if(fragment instanceof StreamPlayer) {
            streamPlayer = (StreamPlayer)fragment;
        }
    }

    private void loadChatHistory() {

        pubnub.history(configuration.getPubnub().getChannelName(StreamChannels.Channel.CHAT), false, new Callback() {
            @Override
            public void successCallback(String channel, final Object result) {
                // The result is handed to the activity's handler, which was created with the
                // activity, so the fragment is touched on that thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The history result is read as an array whose first element is the
                            // message array; each message is passed as a string to the chat
                            // fragment.
                            JSONArray json = ((JSONArray) result).getJSONArray(0);
                            for (int i = 0; i < json.length(); i++) {

                                if(chatFragment != null) {
                                    chatFragment.showError(json.get(i).toString());
                                }
                            }
                        } catch (JSONException e) {
                            Logger2.logCallerObject(e);
                            Crashlytics.logException(e);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the stored last stream id once the activity is destroyed.
        ActivityHelper.setLastStreamId(this, null);
    }

    @Override
    public void onSystemUiVisibilityChange(int state) {
        // while immersive mode is kept, hide the system UI again after a short delay

        if(state == View.SYSTEM_UI_FLAG_VISIBLE) {
            // Only a state equal to SYSTEM_UI_FLAG_VISIBLE (0) reacts; the bars are hidden again
            // 3000 ms later if keepImmersive is still set.
            if(keepImmersive) {
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(keepImmersive) {
                            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
                        }
                    }
                }, 3000);
            }
        }
    }


    private void initChatController() {

        chatController = new ChatController(configuration, new ChatController.ChatCallbacks() {

            @Override
            public void onError(String error) {
                if(chatFragment != null) {
                    chatFragment.showError(error);
                }
            }

            @Override
            public void onPostResult(boolean success) {
                // The post dialog closes first; on failure an error dialog then explains why.
                dialogFragment.dismiss();

                if (!success) {
                    ErrorDialogHelper.show(ViewLiveStreamActivity.this,
                            getString(R.string.live_stream_comment_fail),
                            getString(R.string.live_stream_comment_fail_desc));
                }
            }

            @Override
            public void onControlStreaming(String state, String streamUrl) {
                // Control messages matter only for subscribers: the state and URL go to the
                // playback fragment, the URL is remembered and the one-minute monitor is
                // restarted.
                if (subscriptionManager3.isSubscribed()) {
                    if(playbackFragment != null) {
                        playbackFragment.showDialog(state, streamUrl);
                    }
                    lastStreamId = streamUrl;
                    Logger2.logInfo("CONTROL_STREAMING: " + state);
                    scheduleEventMonitor();
                }
            }

            @Override
            public void onStreamStarted() {
                if(playbackFragment != null) {
                    playbackFragment.onReport();
                }
                // A started stream clears the pending URL and swaps the event monitor for the
                // stream finisher, which first checks after 5000 ms.
                lastStreamId = null;
                scheduleStreamFinisher(5000);
            }

            @Override
            public void onStreamStateChanged() {
                // Same subscriber split as in initViews: hide for subscribers, delete for others.
                if (subscriptionManager3.isSubscribed()) {
                    if (playbackFragment != null) {
                        playbackFragment.onHide();
                    }
                } else {
                    if (playbackFragment != null) {
                        playbackFragment.onDelete();
                    }
                }
            }

            @Override
            public void onDisconnected() {
                if(chatFragment != null) {
                    chatFragment.showError(getString(R.string.live_stream_chat_disconnected));
                }
            }
        });
    }

    private void showChatDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        dialogFragment = new NewLivestreamPostDialogFragment(this);
        dialogFragment.show(transaction, NewLivestreamPostDialogFragment.TAG);
    }

    @Override
    public void onPostSubmit(String postContent) {

        // On success the dialog closes and lastStreamId, possibly null, is forwarded; on failure
        // the AccessResult is logged and the dialog closes.
        liveStreamController.postComment(postContent, new SuccessCallback() {
                    @Override
                    public void onSuccess() {
                        dialogFragment.dismiss();
                        chatNavigator.postLastStreamId(lastStreamId);
                    }
                },
                new FailureCallback() {
                    @Override
                    public void call(Object o) {
                        handleCommentError((StreamService.AccessResult) o);
                    }

                    public void handleCommentError(StreamService.AccessResult response) {
                        Logger2.logCallerObject(response);
                        dialogFragment.dismiss();
                    }
                });
    }

    /**
     * Cancels the event monitor first, so after a stream starts only the finisher decides when
     * playback ends.
     */
    private void scheduleStreamFinisher(int delayMillis) {
        cancelEventMonitor();
        handler.postDelayed(streamFinisher, delayMillis);
    }

    private void cancelEventMonitor() {
        handler.removeCallbacks(eventMonitor);
    }

    private void scheduleEventMonitor() {
        // Cancelling before posting makes each control message or idle report push the deadline
        // back instead of queueing another monitor.
        cancelEventMonitor();
        // 1000 * 60 * 1 = 60000 ms, one minute without events before the stream is stopped.
        int delay = 1000 * 60 * 1;
        handler.postDelayed(eventMonitor, delay);
        Logger2.logInfo("Scheduling the next Stream Event monitor in: " + delay + " ms");
    }

    private Handler handler = new Handler();
    private Runnable streamFinisher = new Runnable() {
        @Override
        public void run() {
            // if we have a player and it is playing, or buffering...

            if(streamPlayer != null && (streamPlayer.isPlaying() || streamPlayer.isBuffering())) {
                // While the player is playing or buffering the check repeats every 5000 ms; a null
                // streamPlayer counts as nothing playing.
                Logger2.logInfo("Stream finisher: player still playing... scheduling for later (in 5000ms");
                // reschedule a running
                handler.postDelayed(this, 5000);
            } else {
                Logger2.logInfo("Streamfinisher is stoping the player... nothing to play");
                if (playbackFragment != null) {
                    playbackFragment.onRepost();
                }
                // removeCallbacks also drops any other queued copies of this runnable.
                handler.removeCallbacks(this);
            }
        }
    };

    private Runnable eventMonitor = new Runnable() {
        @Override
        public void run() {
            Logger2.logInfo("Stream Event Monitor: PubNub not sending events");
            // Reached only when a full minute passed with no control message or idle report,
            // because each of those cancels and reposts this runnable.
            handler.removeCallbacks(this);
            Logger2.logInfo("Stream Event Monitor: Not playing and no PubNub events, killing the player");
            StreamChannels.stop(ViewLiveStreamActivity.this);
        }
    };

    @Override
    public void openWriteComment() {
        // between those, basically check access
        if(isStreamAllowed() && hasAccess()) {
            showChatDialog();
        }
    }

    // dummy call which should re-evaluate stream access
    @Override
    public void refreshAccess() {
        isStreamAllowed();
    }


    @Override
    public void onStreamIdle() {
        Logger2.logEmpty();
        // An idle player starts the one-minute wait for PubNub events.
        scheduleEventMonitor();
    }

    @Override
    public void dismiss() {
        Logger2.logInfo("Recreating the activity");
        // Recreating runs pause, destroy and create again, so access checks and channel
        // subscriptions start over.
        this.recreate();
    }

    /**
     * A purchase that returns RESULT_OK with the success extra set recreates the activity to
     * re-check access.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // purchase activity returned - if successfully bought, we would like to re-check access
        if(resultCode == RESULT_OK && data.getBooleanExtra(PurchaseFragment.Extras.getSuccessKey(), false)) {
            this.dismiss();
        }
    }

    protected boolean isStreamAllowed() {
        // Allowed when the configuration does not require premium; otherwise the subscribed
        // Permission built from the inherited user and subscriptionHelper fields decides.
        Permission permission = Permission.Companion.subscribed(user, this, subscriptionHelper, subscriptionManager3);
        return (!configuration.getLivestreamPremiumRequired() || permission.check());
    }
}
