package uk.co.valroro.image;

import android.widget.ImageView;

import uk.co.valroro.application.DiscipleApplication;

/**
 * How an image is shown: as it is, or cropped into a circle for avatars. The width is the one
 * ImageVersions compares with the container when picking a rendition; 0 means the container's
 * height decides.
 */
public enum ImageStyle {
    PLAIN(0f),
    ROUNDED_AVATAR(0f);

    private final float width;

    ImageStyle(float width) {
        this.width = width;
    }

    public float getWidth() {
        return width;
    }

    /**
     * Shows the image at url in the view in this style.
     */
    public void load(String url, ImageView imageView) {
        DiscipleApplication.getPreferences().displayImage(url, imageView, this);
    }
}
