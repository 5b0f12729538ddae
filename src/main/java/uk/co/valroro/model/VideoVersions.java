package uk.co.valroro.model;

/**
 * The encodings of a post's video. The server adds them as it finishes transcoding, so a new
 * video may have none yet.
 */
public class VideoVersions {

    private VideoVersion lowQuality;
    private VideoVersion mediumQuality;

    public VideoVersion getLowQuality() {
        return lowQuality;
    }

    public VideoVersion getMediumQuality() {
        return mediumQuality;
    }

    /**
     * True once at least one encoding can be played.
     */
    public boolean hasContent() {
        return lowQuality != null || mediumQuality != null;
    }

    @Override
    public String toString() {
        return "VideoVersions{lowQuality=" + lowQuality + ", mediumQuality=" + mediumQuality + '}';
    }
}
