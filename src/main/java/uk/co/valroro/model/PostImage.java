/*
 * Wraps an ImageVersions set and forwards display requests to it, using the view's current height
 * when no size is given. When versions is null, the two-argument display falls back to a nested
 * PostImage. Parcelling carries only id, versions, fileUrl and duration, written and read in that
 * same order.
 */
package uk.co.valroro.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import org.joda.time.DateTime;

import uk.co.valroro.image.ImageStyle;

public class PostImage implements Parcelable {

    public static final Parcelable.Creator<PostImage> CREATOR = new Parcelable.Creator<PostImage>() {
        @Override
        public PostImage createFromParcel(Parcel p) {
            return new PostImage(p);
        }

        @Override
        public PostImage[] newArray(int size) {
            return new PostImage[size];
        }
    };
    protected ImageVersions versions;
    protected String fileUrl;
    protected Integer duration;
    protected long id;
    protected PostImage image;
    protected String title;
    protected DateTime publishedAt;
    private boolean checkForAd;

    public PostImage(ImageVersions versions) {
        this.versions = versions;
    }

    public long getId() {
        return id;
    }

    public ImageVersions getVersions() {
        return versions;
    }

    public float getAspectRatio() {
        return versions.getAspectRatio();
    }

    /**
     * Falls back to the nested image only when versions is null; with neither set nothing is
     * drawn.
     */
    public void display(ImageView likeButton, float containerWidth) {
        if (versions != null) {
            versions.display(likeButton, containerWidth);
        } else if (image != null) {
            image.display(likeButton, containerWidth);
        }
    }

    public void displayThumbnail(ImageView likeButton, float containerWidth) {
        if (versions != null) {
            versions.displayThumbnail(likeButton, containerWidth);
        }
    }

    public void display(ImageView likeButton, float containerWidth, ImageStyle imageStyle) {
        if (versions != null) {
            versions.display(likeButton, containerWidth, imageStyle);
        }
    }

    public void display(ImageView likeButton) {
        // Before layout the view height is 0, which ImageVersions replaces with a height derived
        // from the screen width.
        display(likeButton, likeButton.getHeight());
    }

    public void displayRounded(ImageView imageButton) {
        // Goes through the height-or-width overload, where a zero height with a nonzero style
        // width matches variants by width.
        display(imageButton, imageButton.getHeight(), ImageStyle.ROUNDED_AVATAR);
    }

    public void display(ImageView imageView, ImageStyle imageStyle) {
        display(imageView, imageView.getHeight(), imageStyle);
    }

    public void displayFullWidth(ImageView imageView, boolean adjustBounds) {
        versions.displayFullWidth(imageView, adjustBounds);
    }

    public String getPreferredVersionUrl(float containerHeight) {
        return versions.getPreferredVersionUrl(containerHeight);
    }

    public ImageVersion getPortrait_h1920(Context context) {
        ImageVersion portrait_h1920 = versions.getPortrait_h1920();
        // Uses the named portrait variant when present, otherwise the variant chosen for the
        // full-width height.
        return portrait_h1920 == null ? getPreferredVersion(context) : portrait_h1920;
    }

    public ImageVersion getPreferredVersion(Context context) {
        return versions.getPreferredVersion(context);
    }

    public PostImage getImage() {
        return image;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public DateTime getPublishedAt() {
        return publishedAt;
    }

    @Override
    public String toString() {
        return "PostImage{" +
                "id=" + id +
                ", versions=" + versions +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // Field order here must match the Parcel constructor; image, title, publishedAt and
        // checkForAd are not written and come back at their defaults.
        p.writeLong(id);
        p.writeParcelable(versions, 0);
        p.writeString(fileUrl);
        // writeValue allows a null duration, which readValue returns as null.
        p.writeValue(duration);
    }

    protected PostImage(Parcel p) {
        id = p.readLong();
        versions = p.readParcelable(ImageVersions.class.getClassLoader());
        fileUrl = p.readString();
        duration = (Integer) p.readValue(Integer.class.getClassLoader());
    }

    public boolean getCheckForAd() { return checkForAd; }
}
