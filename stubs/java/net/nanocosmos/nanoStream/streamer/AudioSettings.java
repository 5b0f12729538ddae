// Stand-in for net.nanocosmos.nanoStream.streamer.AudioSettings (nanoStream SDK for Android), which no registry serves.
package net.nanocosmos.nanoStream.streamer;

public class AudioSettings {
    private int bitrate;
    private int channels;

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public int getChannels() {
        return channels;
    }
}
