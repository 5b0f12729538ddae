// Stand-in for net.nanocosmos.nanoStream.streamer.VideoSettings (nanoStream SDK for Android), which no registry serves.
package net.nanocosmos.nanoStream.streamer;

public class VideoSettings {
    private Resolution resolution;
    private AspectRatio aspectRatio;
    private int bitrate;
    private int frameRate;
    private int keyFrameInterval;
    private nanoStream.VideoSourceType videoSourceType;

    public void setResolution(Resolution resolution) {
        this.resolution = resolution;
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setKeyFrameInterval(int keyFrameInterval) {
        this.keyFrameInterval = keyFrameInterval;
    }

    public void setVideoSourceType(nanoStream.VideoSourceType videoSourceType) {
        this.videoSourceType = videoSourceType;
    }

    public nanoStream.VideoSourceType getVideoSourceType() {
        return videoSourceType;
    }
}
