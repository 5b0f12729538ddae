package uk.co.valroro.model;

/**
 * One encoding of a video: where to stream it, its preview picture and its pixel size.
 */
public class VideoVersion {

    private String url;
    private String thumbnailUrl;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return "VideoVersion{url='" + url + "', width=" + width + ", height=" + height + '}';
    }
}
