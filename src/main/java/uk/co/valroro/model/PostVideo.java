/*
 * Holds a video attachment, with its id, its available versions, a thumbnail URL and an ad flag.
 * It can also wrap its thumbnail as a single-version image. A video counts as playable only when
 * its versions object exists and reports content itself.
 */
package uk.co.valroro.model;

import java.util.HashMap;
import java.util.Map;

public class PostVideo {

    protected long id;
    protected VideoVersions versions;
    protected String thumbnailUrl;
    protected boolean checkForAd;

    public long getId() {
        return id;
    }

    public VideoVersions getVersions() {
        return versions;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public boolean hasAd() {
        return checkForAd;
    }

    public boolean hasContent() {
        return (versions != null && versions.hasContent());
    }

    /**
     * Builds the image around the thumbnail URL alone, stored under the empty-string key. Nothing
     * here checks the URL, so a null thumbnail gives an image whose only version has a null URL.
     */
    public PostImage getImage() {
        ImageVersion version = new ImageVersion(thumbnailUrl);
        Map<String, ImageVersion> content = new HashMap<String, ImageVersion>();
        content.put("", version);
        return new PostImage(new ImageVersions(content));
    }

    @Override
    public String toString() {
        return "PostImage{" +
                "id=" + id +
                ", versions=" + versions +
                '}';
    }
}
