package uk.co.valroro.livestream;

import android.os.Handler;
import android.os.Looper;

import com.pubnub.api.Callback;
import com.pubnub.api.Pubnub;
import com.pubnub.api.PubnubError;

import org.json.JSONObject;

import javax.inject.Inject;

import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.livestream.channels.StreamChannels;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.model.User;
import uk.co.valroro.sharing.SharedItem;
import uk.co.valroro.utils.callbacks.FailureCallback;
import uk.co.valroro.utils.callbacks.SuccessCallback;

/**
 * Talks to the live-stream chat: checks whether the user may join it and posts comments to it.
 * Answers arrive on the main thread; a failure carries an AccessResult. reset drops the answers of
 * requests still running.
 */
public class StreamService {
    private final Pubnub pubnub;
    private final Configuration configuration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int generation;

    @Inject
    public StreamService(Pubnub pubnub, Configuration configuration) {
        this.pubnub = pubnub;
        this.configuration = configuration;
    }

    /**
     * Succeeds while the chat holds fewer users than the configured maximum (no maximum when it
     * is 0). Fails with full when it is at the maximum, and with connectionError when the chat
     * cannot be asked.
     */
    public void checkStreamAccess(final SuccessCallback onSuccess, final FailureCallback onFailure) {
        final int requestGeneration = currentGeneration();
        String channel = chatChannel();
        if (channel == null) {
            fail(requestGeneration, onFailure, SharedItem.connectionError);
            return;
        }
        pubnub.hereNow(channel, new Callback() {
            @Override
            public void successCallback(String channel, Object message) {
                int occupancy = 0;
                if (message instanceof JSONObject) {
                    occupancy = ((JSONObject) message).optInt("occupancy", 0);
                }
                int maxUsers = configuration.getMaxChatUsers();
                Logger2.logPair(occupancy, maxUsers);
                if (maxUsers > 0 && occupancy >= maxUsers) {
                    fail(requestGeneration, onFailure, SharedItem.full);
                } else {
                    succeed(requestGeneration, onSuccess);
                }
            }

            @Override
            public void errorCallback(String channel, PubnubError error) {
                Logger2.logCallerObject(error);
                fail(requestGeneration, onFailure, SharedItem.connectionError);
            }
        });
    }

    /**
     * Posts a comment to the chat as "name|text", the form the chat screen shows.
     */
    public void postComment(String text, final SuccessCallback onSuccess, final FailureCallback onFailure) {
        final int requestGeneration = currentGeneration();
        String channel = chatChannel();
        if (channel == null) {
            fail(requestGeneration, onFailure, SharedItem.connectionError);
            return;
        }
        User user = User.load(DiscipleApplication.getInstance());
        String name = user == null || user.getDisplayName() == null ? "" : user.getDisplayName().toString();
        pubnub.publish(channel, name + "|" + text, new Callback() {
            @Override
            public void successCallback(String channel, Object message) {
                succeed(requestGeneration, onSuccess);
            }

            @Override
            public void errorCallback(String channel, PubnubError error) {
                Logger2.logCallerObject(error);
                fail(requestGeneration, onFailure, SharedItem.connectionError);
            }
        });
    }

    /**
     * Forgets the requests still running: their answers are not delivered.
     */
    public synchronized void reset() {
        generation++;
    }

    private synchronized int currentGeneration() {
        return generation;
    }

    private String chatChannel() {
        if (pubnub == null || configuration == null || configuration.getPubnub() == null) {
            return null;
        }
        return configuration.getPubnub().getChannelName(StreamChannels.Channel.CHAT);
    }

    private void succeed(final int requestGeneration, final SuccessCallback onSuccess) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (requestGeneration == currentGeneration()) {
                    onSuccess.onSuccess();
                }
            }
        });
    }

    private void fail(final int requestGeneration, final FailureCallback onFailure, final SharedItem reason) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (requestGeneration == currentGeneration()) {
                    onFailure.call(new AccessResult(reason));
                }
            }
        });
    }

    /**
     * Why the chat refused: the chat state to show.
     */
    public static class AccessResult {
        private final SharedItem sharedItem;

        public AccessResult(SharedItem sharedItem) {
            this.sharedItem = sharedItem;
        }

        public SharedItem getSharedItem() {
            return sharedItem;
        }

        @Override
        public String toString() {
            return "AccessResult{" + sharedItem + "}";
        }
    }
}
