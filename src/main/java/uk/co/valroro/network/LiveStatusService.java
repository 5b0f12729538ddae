package uk.co.valroro.network;

import com.pubnub.api.Callback;
import com.pubnub.api.Pubnub;
import com.pubnub.api.PubnubError;
import com.pubnub.api.PubnubException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

import uk.co.valroro.helpers.ChatController;
import uk.co.valroro.livestream.LiveState;
import uk.co.valroro.livestream.channels.StreamChannels;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Configuration;

/**
 * Follows the state of the artist's live stream on the live-stream channel. The first observer
 * starts listening; every observer gets the current state first (OFF until a message says
 * otherwise), then each change.
 */
@Singleton
public class LiveStatusService {
    private final Pubnub pubnub;
    private final Configuration configuration;
    private final Subject<LiveState, LiveState> state = BehaviorSubject.create(LiveState.OFF).toSerialized();
    private boolean listening;

    @Inject
    public LiveStatusService(Pubnub pubnub, Configuration configuration) {
        this.pubnub = pubnub;
        this.configuration = configuration;
    }

    public Observable<LiveState> observe() {
        listen();
        return state.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread());
    }

    private synchronized void listen() {
        if (listening || pubnub == null || configuration == null || configuration.getPubnub() == null) {
            return;
        }
        String channel = configuration.getPubnub().getChannelName(StreamChannels.Channel.LIVESTREAM);
        try {
            pubnub.subscribe(channel, new Callback() {
                @Override
                public void successCallback(String channel, Object message) {
                    LiveState liveState = parse(message);
                    if (liveState != null) {
                        state.onNext(liveState);
                    }
                }
            });
            listening = true;
        } catch (PubnubException e) {
            Logger2.logCallerObject(e);
        }
    }

    /**
     * Tells the viewers of the artist's stream state, as the broadcaster: the state name on the
     * live-stream channel, and a control message (with the URL to play) on the control channel.
     */
    public void publish(LiveState liveState, String streamUrl) {
        if (pubnub == null || configuration == null || configuration.getPubnub() == null) {
            return;
        }
        try {
            JSONObject status = new JSONObject().put("state", liveState.name().toLowerCase(Locale.US));
            JSONObject control = new JSONObject().put("type", ChatController.TYPE_CONTROL_STREAMING)
                    .put("state", liveState.name()).put("stream_url", streamUrl);
            Callback logOnly = new Callback() {
                @Override
                public void errorCallback(String channel, PubnubError error) {
                    Logger2.logPair(channel, error);
                }
            };
            pubnub.publish(configuration.getPubnub().getChannelName(StreamChannels.Channel.LIVESTREAM), status, logOnly);
            pubnub.publish(configuration.getPubnub().getChannelName(StreamChannels.Channel.CONTROL), control, logOnly);
        } catch (JSONException e) {
            Logger2.logCallerObject(e);
        }
    }

    /**
     * Reads a state name ("off", "standby", "live") from a message: either the message itself or
     * its "state" field. Anything else gives null.
     */
    static LiveState parse(Object message) {
        String name = null;
        if (message instanceof JSONObject) {
            name = ((JSONObject) message).optString("state", null);
        } else if (message instanceof String) {
            name = (String) message;
        }
        if (name == null) {
            return null;
        }
        try {
            return LiveState.valueOf(name.trim().toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            Logger2.logInfo("Unknown live state: " + name);
            return null;
        }
    }
}
