// Stand-in for com.google.android.exoplayer.audio.AudioCapabilitiesReceiver (ExoPlayer 1.x), which
// no registry serves. register() reports the default capabilities to the listener once; no HDMI
// broadcasts are watched.
package com.google.android.exoplayer.audio;

import android.content.Context;

public final class AudioCapabilitiesReceiver {

    public interface Listener {
        void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities);
    }

    private final Context context;
    private final Listener listener;
    private AudioCapabilities audioCapabilities;

    public AudioCapabilitiesReceiver(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public AudioCapabilities register() {
        AudioCapabilities capabilities = AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES;
        if (!capabilities.equals(audioCapabilities)) {
            audioCapabilities = capabilities;
            listener.onAudioCapabilitiesChanged(capabilities);
        }
        return capabilities;
    }

    public void unregister() {
    }
}
