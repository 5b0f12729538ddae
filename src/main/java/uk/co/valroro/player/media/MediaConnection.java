package uk.co.valroro.player.media;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import uk.co.valroro.player.MediaPlayerState;
import uk.co.valroro.service.MediaPlayerService;

/**
 * The connection to the bound media player service: the service is kept in MediaPlayerState
 * while connected, and the MediaCallback hears when it connects.
 */
public class MediaConnection implements ServiceConnection {

    /**
     * Told when the media player service is connected.
     */
    public abstract static class MediaCallback {
        public abstract void onConnected(MediaPlayerService service);
    }

    private final MediaCallback callback;

    public MediaConnection(MediaCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        MediaPlayerService service = ((MediaPlayerService.LocalBinder) binder).getService();
        MediaPlayerState.service = service;
        if (callback != null) {
            callback.onConnected(service);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        MediaPlayerState.service = null;
    }
}
