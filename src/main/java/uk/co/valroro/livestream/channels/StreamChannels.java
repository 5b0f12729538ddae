package uk.co.valroro.livestream.channels;

import android.content.Context;

import com.pubnub.api.Pubnub;
import com.pubnub.api.PubnubException;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import uk.co.valroro.helpers.ChatController;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.model.User;
import uk.co.valroro.application.PubnubFactory;

/**
 * The PubNub channels of the live stream screen. A screen first names the channels it wants
 * (subscribe(context, channel)), then attaches the chat controller, which receives the messages of
 * all those channels. unsubscribeAll and stop leave every channel.
 */
public final class StreamChannels {

    /**
     * The channels of a live stream. Their names come from the configuration.
     */
    public enum Channel {
        CONTROL, CHAT, PRESENCE, LIVESTREAM
    }

    private static final Set<Channel> channels = EnumSet.noneOf(Channel.class);
    private static final List<ChatController> controllers = new ArrayList<>();
    private static Context appContext;
    private static Pubnub pubnub;

    private StreamChannels() {
    }

    /**
     * Adds a channel to those the attached controllers listen to.
     */
    public static synchronized void subscribe(Context context, Channel channel) {
        appContext = context.getApplicationContext();
        channels.add(channel);
        for (ChatController controller : controllers) {
            subscribeChannels(controller, EnumSet.of(channel));
        }
    }

    /**
     * Attaches a controller: it receives the messages of every channel named so far and of those
     * named later.
     */
    public static synchronized void subscribe(ChatController controller) {
        if (controller == null || controllers.contains(controller)) {
            return;
        }
        controllers.add(controller);
        subscribeChannels(controller, channels);
    }

    public static synchronized void unsubscribe(ChatController controller) {
        controllers.remove(controller);
    }

    /**
     * Leaves every channel. The controllers stay attached until unsubscribed.
     */
    public static synchronized void unsubscribeAll() {
        channels.clear();
        if (pubnub != null) {
            pubnub.unsubscribeAll();
        }
    }

    /**
     * Ends the screen's use of PubNub: leaves every channel, detaches every controller and closes
     * the connection.
     */
    public static synchronized void stop(Context context) {
        Logger2.logEmpty();
        channels.clear();
        controllers.clear();
        if (pubnub != null) {
            pubnub.unsubscribeAll();
            pubnub.shutdown();
            pubnub = null;
        }
    }

    private static void subscribeChannels(ChatController controller, Set<Channel> wanted) {
        if (wanted.isEmpty()) {
            return;
        }
        Pubnub client = pubnub();
        Configuration configuration = appContext == null ? null : Configuration.load(appContext);
        if (client == null || configuration == null || configuration.getPubnub() == null) {
            Logger2.logInfo("No PubNub configuration; channels not subscribed");
            return;
        }
        List<String> names = new ArrayList<>();
        for (Channel channel : wanted) {
            names.add(configuration.getPubnub().getChannelName(channel));
        }
        try {
            client.subscribe(names.toArray(new String[names.size()]), controller);
        } catch (PubnubException e) {
            Logger2.logCallerObject(e);
        }
    }

    private static Pubnub pubnub() {
        if (pubnub == null && appContext != null) {
            pubnub = new PubnubFactory().createPubnub(appContext.getResources(), Configuration.load(appContext), User.load(appContext));
        }
        return pubnub;
    }
}
