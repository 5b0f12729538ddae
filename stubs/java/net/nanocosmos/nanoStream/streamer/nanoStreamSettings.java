// Stand-in for net.nanocosmos.nanoStream.streamer.nanoStreamSettings (nanoStream SDK for Android), which no registry serves.
package net.nanocosmos.nanoStream.streamer;

import android.view.SurfaceHolder;

public class nanoStreamSettings {
    private String streamUrl;
    private String streamName;
    private VideoSettings videoSettings;
    private AudioSettings audioSettings;
    private AdaptiveBitrateControlSettings abcSettings;
    private String license;
    private SurfaceHolder previewHolder;
    private String authUser;
    private String authPassword;
    private NanostreamEventListener eventListener;

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public void setVideoSettings(VideoSettings videoSettings) {
        this.videoSettings = videoSettings;
    }

    public VideoSettings getVideoSettings() {
        return videoSettings;
    }

    public void setAudioSettings(AudioSettings audioSettings) {
        this.audioSettings = audioSettings;
    }

    public void setAbcSettings(AdaptiveBitrateControlSettings abcSettings) {
        this.abcSettings = abcSettings;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setPreviewHolder(SurfaceHolder previewHolder) {
        this.previewHolder = previewHolder;
    }

    public void setAuthUser(String authUser) {
        this.authUser = authUser;
    }

    public void setAuthPassword(String authPassword) {
        this.authPassword = authPassword;
    }

    public void setEventListener(NanostreamEventListener eventListener) {
        this.eventListener = eventListener;
    }

    NanostreamEventListener getEventListener() {
        return eventListener;
    }
}
