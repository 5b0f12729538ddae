/*
 * Describes one rendition of an image and carries it between Android components through Parcel;
 * the display methods pass its address to the application's preferences object, which draws it
 * into an ImageView. The Parcel constructor and writeToParcel must keep the same field order (url,
 * thumbnailUrl, baseUrl, width, height), or every later field is read shifted.
 */
package uk.co.valroro.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.image.ImageStyle;

/**
 * One rendition of an image: its address, an optional small preview and its pixel size.
 */
public class ImageVersion implements Parcelable {

    /**
     * Android rebuilds instances through this field, so it must stay a public static field named
     * CREATOR.
     */
    public static final Creator<ImageVersion> CREATOR = new Creator<ImageVersion>() {
        @Override
        public ImageVersion createFromParcel(Parcel p) {
            return new ImageVersion(p);
        }

        @Override
        public ImageVersion[] newArray(int size) {
            return new ImageVersion[size];
        }
    };

    private String url;
    private String thumbnailUrl;
    private String baseUrl;
    private int width;
    private int height;

    public ImageVersion() {
    }

    /**
     * A version known only by its address; its size is 0 x 0.
     */
    public ImageVersion(String url) {
        this.url = url;
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    protected ImageVersion(Parcel p) {
        url = p.readString();
        thumbnailUrl = p.readString();
        baseUrl = p.readString();
        width = p.readInt();
        height = p.readInt();
    }

    public String getUrl() {
        return url;
    }

    /**
     * The preview address, or the full one when there is no preview.
     */
    public String getThumbnailUrl() {
        return thumbnailUrl != null ? thumbnailUrl : url;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * A 0 x 0 version, as made by the address-only constructor, also counts as square.
     */
    public boolean isSquare() {
        return width == height;
    }

    /**
     * Width over height; 1 when the size is unknown.
     */
    public float getAspectRatio() {
        // A zero or negative side would give 0, infinity or NaN, so it maps to 1; for example 1200
        // x 800 gives 1.5.
        if (width <= 0 || height <= 0) return 1f;
        return (float) width / (float) height;
    }

    public void display(ImageView imageView) {
        DiscipleApplication.getPreferences().displayImage(url, imageView);
    }

    public void display(ImageView imageView, ImageStyle imageStyle) {
        DiscipleApplication.getPreferences().displayImage(url, imageView, imageStyle);
    }

    /**
     * Goes through getThumbnailUrl, so without a preview the full image is loaded.
     */
    public void displayThumbnail(ImageView imageView) {
        DiscipleApplication.getPreferences().displayImage(getThumbnailUrl(), imageView);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // Same order as the Parcel constructor reads.
        p.writeString(url);
        p.writeString(thumbnailUrl);
        p.writeString(baseUrl);
        p.writeInt(width);
        p.writeInt(height);
    }

    @Override
    public String toString() {
        // Leaves out thumbnailUrl and baseUrl.
        return "ImageVersion{" +
                "url='" + url + '\'' +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
