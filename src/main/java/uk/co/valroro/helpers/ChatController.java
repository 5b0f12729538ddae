package uk.co.valroro.helpers;

import android.os.Handler;
import android.os.Looper;

import com.pubnub.api.Callback;
import com.pubnub.api.PubnubError;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.valroro.livestream.channels.StreamChannels;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Configuration;

/**
 * Listens to the live stream's PubNub channels (it is subscribed through StreamChannels) and turns
 * their event messages into ChatCallbacks calls. An event message is a JSON object whose "type"
 * names the event: {@value #TYPE_CONTROL_STREAMING} (with "state" and "stream_url"),
 * {@value #TYPE_STREAM_STARTED}, {@value #TYPE_STREAM_STATE_CHANGED} and
 * {@value #TYPE_POST_RESULT} (with "success"). A chat line ("name|text") on the chat channel goes to
 * onError, which the live stream screen shows in its chat. PubNub calls back on its own thread;
 * the callbacks run on the main thread.
 */
public class ChatController extends Callback {

    public static final String TYPE_CONTROL_STREAMING = "control_streaming";
    public static final String TYPE_STREAM_STARTED = "stream_started";
    public static final String TYPE_STREAM_STATE_CHANGED = "stream_state_changed";
    public static final String TYPE_POST_RESULT = "post_result";

    public interface ChatCallbacks {
        void onError(String error);

        void onPostResult(boolean success);

        void onControlStreaming(String state, String streamUrl);

        void onStreamStarted();

        void onStreamStateChanged();

        void onDisconnected();
    }

    /**
     * The live stream settings of the app's configuration (its PubNub channel names).
     */
    private final Configuration configuration;
    private final ChatCallbacks callbacks;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ChatController(Configuration configuration, ChatCallbacks callbacks) {
        this.configuration = configuration;
        this.callbacks = callbacks;
    }

    @Override
    public void successCallback(final String channel, final Object message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onMessage(channel, message);
            }
        });
    }

    private void onMessage(String channel, Object message) {
        JSONObject event = asJson(message);
        if (event == null) {
            if (message instanceof String && configuration != null && configuration.getPubnub() != null
                    && channel.equals(configuration.getPubnub().getChannelName(StreamChannels.Channel.CHAT))) {
                callbacks.onError((String) message);
            }
            return;
        }
        String type = event.optString("type");
        if (TYPE_CONTROL_STREAMING.equals(type)) {
            callbacks.onControlStreaming(event.optString("state"), event.optString("stream_url", null));
        } else if (TYPE_STREAM_STARTED.equals(type)) {
            callbacks.onStreamStarted();
        } else if (TYPE_STREAM_STATE_CHANGED.equals(type)) {
            callbacks.onStreamStateChanged();
        } else if (TYPE_POST_RESULT.equals(type)) {
            callbacks.onPostResult(event.optBoolean("success"));
        }
    }

    @Override
    public void errorCallback(String channel, final PubnubError error) {
        Logger2.logPair(channel, error);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callbacks.onError(error != null ? error.getErrorString() : null);
            }
        });
    }

    @Override
    public void disconnectCallback(String channel, Object message) {
        Logger2.logPair(channel, message);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callbacks.onDisconnected();
            }
        });
    }

    private static JSONObject asJson(Object message) {
        if (message instanceof JSONObject) {
            return (JSONObject) message;
        }
        if (message instanceof String) {
            try {
                return new JSONObject((String) message);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }
}
