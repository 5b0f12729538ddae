// Stand-in for net.nanocosmos.nanoStream.streamer.AdaptiveBitrateControlSettings (nanoStream SDK for Android), which no registry serves.
package net.nanocosmos.nanoStream.streamer;

public class AdaptiveBitrateControlSettings {
    public enum AdaptiveBitrateControlMode {
        DISABLED, QUALITY_DEGRADE, FRAME_DROP, QUALITY_DEGRADE_AND_FRAME_DROP
    }

    private final AdaptiveBitrateControlMode mode;
    private int minimumBitrate;
    private int maximumBitrate;
    private int minimumFramerate;
    private int percentage;

    public AdaptiveBitrateControlSettings(AdaptiveBitrateControlMode mode, int minimumBitrate, int maximumBitrate,
                                          int percentage, int minimumFramerate) {
        this.mode = mode;
        this.minimumBitrate = minimumBitrate;
        this.maximumBitrate = maximumBitrate;
        this.percentage = percentage;
        this.minimumFramerate = minimumFramerate;
    }

    public void SetMaximumBitrate(int maximumBitrate) {
        this.maximumBitrate = maximumBitrate;
    }

    public int GetMaximumBitrate() {
        return maximumBitrate;
    }
}
