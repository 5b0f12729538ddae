/*
 * Holds the named size variants of one image and picks which variant to load into an ImageView.
 * getImages builds a list of the variants sorted by ascending height and caches it, so index 0 is
 * the shortest and the last entry the tallest. The getPreferredVersion overloads walk that list
 * against a target height or width, which is divided by a factor taken from the current network
 * bandwidth quality, and fall back to the tallest variant. The screen size is read once into a
 * static Point shared by every instance, and the map is parcelled as a count followed by key and
 * value pairs.
 */
package uk.co.valroro.model;

import android.content.Context;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.ConnectionQuality;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.image.ImageStyle;
import uk.co.valroro.logging.Logger2;

public class ImageVersions implements Parcelable {

    /**
     * Screen size, filled by the first getDisplaySize call and reused by every instance; only the
     * isLarge overload of getDisplaySize reads it again.
     */
    private static Point size;

    public static final Creator<ImageVersions> CREATOR = new Creator<ImageVersions>() {
        @Override
        public ImageVersions createFromParcel(Parcel p) {
            return new ImageVersions(p);
        }

        @Override
        public ImageVersions[] newArray(int size) {
            return new ImageVersions[size];
        }
    };
    /**
     * Keyed variants; the insertion-ordered map is replaced by a HashMap after unparcelling, which
     * does not matter because getImages sorts by height.
     */
    protected Map<String, ImageVersion> versions = new LinkedTreeMap<>();
    /**
     * Sorted view of versions, built lazily by getImages and cleared by setVersions; transient, so
     * it is not kept when the object is serialised.
     */
    private transient List<ImageVersion> imageVersionList;

    public ImageVersions() {
    }

    private ImageVersions(Parcel p) {
        versions = (Map<String, ImageVersion>) readMapFromParcel(p);
    }


    public ImageVersions(Map<String, ImageVersion> versions) {
        this.versions = versions;
    }

    /**
     * Takes the ratio of the shortest variant, the first in the sorted list; with no variants it
     * returns 1 so that getHeight divides by a nonzero value.
     */
    public float getAspectRatio() {
        List<ImageVersion> versions = getImages();
        return versions.isEmpty() ? 1f : versions.get(0).getAspectRatio();
    }

    public ImageVersion get(Object key) {
        return versions.get(key);
    }

    /**
     * Builds and sorts the list once and returns the same instance afterwards; if versions is null
     * the result is null.
     */
    public List<ImageVersion> getImages() {
        if (imageVersionList == null && versions != null) {
            imageVersionList = new ArrayList<>(versions.values());
            Collections.sort(imageVersionList, new ImageVersionHeightComparator());
        }
        return imageVersionList;
    }

    void displayThumbnail(ImageView imageView, float containerHeight) {
        ImageVersion version = getPreferredVersion(containerHeight);
        if (version != null) {
            version.displayThumbnail(imageView);
        }
    }

    void display(ImageView imageView, float containerHeight) {
        ImageVersion version = getPreferredVersion(containerHeight);
        if (version != null) {
            version.display(imageView);
        }
    }

    void display(ImageView imageView, float containerHeight, ImageStyle imageStyle) {
        // The style's width is passed as the second argument, so the height-or-width overload
        // decides which dimension to match.
        ImageVersion version = getPreferredVersion(containerHeight, imageStyle.getWidth());
        if (version != null) {
            version.display(imageView, imageStyle);
        } else {
            // Only reached when there are no variants, because the two-float overload otherwise
            // falls back to the tallest one.
            Logger2.logInfo("no version found");
        }
    }

    public int displayFullWidth(ImageView imageView) {
        return displayFullWidth(imageView, false);
    }

    /**
     * Returns the screen-derived height from getHeight rather than a size taken from the chosen
     * variant or the view.
     */
    public int displayFullWidth(ImageView imageView, boolean adjustBounds) {
        Logger2.logEmpty();
        ImageVersion version = getPreferredVersion(imageView.getContext());
        if (version != null) {
            if (adjustBounds) {
                // Stretches the view to the screen width and scales its height by the variant's
                // own proportions, e.g. a 1080 px screen and a 540x960 variant give 1080 / 540 *
                // 960 = 1920.
                imageView.getLayoutParams().width = getDisplayWidth();
                imageView.getLayoutParams().height = (int) ((float) getDisplayWidth() / version.getWidth() * version.getHeight());
            }
            version.display(imageView);
        }
        return getHeight();
    }

    public String getPreferredVersionUrl(Context context) {
        return getPreferredVersionUrl(getHeight());
    }

    public ImageVersion getPortrait_h1920() {
        return versions.get("portrait_h1920");
    }

    public ImageVersion getPreferredVersion(Context context) {
        return getPreferredVersion(getHeight());
    }

    /**
     * Height the image would have when shown across the full screen width, e.g. a 1080 px screen
     * and an aspect ratio of 1.5 give 720.
     */
    protected int getHeight() {
        int height = (int) (getDisplayWidth() / getAspectRatio());
        Logger2.logWarning(height);
        return height;
    }

    public static int getDisplayWidth() {
        getDisplaySize(DiscipleApplication.getInstance());
        return size.x;
    }

    public static int getDisplayWidth(Context context, boolean isLarge) {
        getDisplaySize(context, isLarge);
        return size.x;
    }

    /**
     * Passing isLarge true re-reads the default display every time, refreshing the shared size
     * used by all later calls.
     */
    protected static void getDisplaySize(Context context, boolean isLarge) {
        if (size == null || isLarge) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            size = new Point();
            display.getSize(size);
        }
    }

    private static void getDisplaySize(Context context) {
        if (size == null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            size = new Point();
            display.getSize(size);
        }
    }

    /**
     * Slower connections give a larger divisor, which lowers the size a variant must reach and so
     * allows a smaller download; any unlisted quality gets 2.
     */
    private float getConnectionQualityFactor() {
        ConnectionQuality quality = ConnectionClassManager.getInstance().getCurrentBandwidthQuality();

        switch (quality) {
            case EXCELLENT:
                return 1f;
            case GOOD:
                return 1.33f;
            case POOR:
                return 5.0f;
            case MODERATE:
                return 2.0f;

            default:
                return 2.0f;
        }
    }

    public ImageVersion getPreferredVersion(float containerHeight) {
        return getPreferredVersion(containerHeight, false);
    }

    // matches by height when the first value is larger, by width when the second one is larger
    public ImageVersion getPreferredVersion(float containerWidth, float precompensated) {
        float qualityFactor = getConnectionQualityFactor();
        List<ImageVersion> list = getImages();
        if (list.isEmpty()) return null;

        // When both values are equal neither loop runs and the tallest variant is returned.
        // Example: 800 and 0 on a GOOD connection give 800 / 1.33 ≈ 601.5, so the first variant at
        // least 601.5 px tall wins.
        if (containerWidth > precompensated) {
            float compensatedHeight = containerWidth / qualityFactor;
            for (ImageVersion version : list) {
                if (version.getHeight() >= compensatedHeight) {
                    return version;
                }
            }
        } else if (containerWidth < precompensated) {
            float compensatedWidth = precompensated / qualityFactor;
            for (ImageVersion version : list) {
                if (version.getWidth() >= compensatedWidth) {
                    return version;
                }
            }
        }
        return list.get(list.size() - 1);
    }

    /*
        this method can be used by an ImageView to choose best image for it's size
    */
    public ImageVersion getPreferredVersion(float containerHeight, boolean isSquare) {
        // A zero height, as from a view that has not been laid out yet, is replaced by the
        // full-width height from getHeight.
        if (containerHeight == 0) {
            containerHeight = getHeight();
        }
        float compensatedHeight = containerHeight / getConnectionQualityFactor();
        List<ImageVersion> list = getImages();
        if (list.isEmpty()) return null;

        for (ImageVersion version : list) {
            if (version.getHeight() >= compensatedHeight) {
                Logger2.logTriple(containerHeight, compensatedHeight, version.getHeight());
                // Rejects variants below three quarters of the container even when a slow
                // connection lowered the target. Example: 400 on POOR gives a target of 80, yet
                // 100 and 200 px variants fall under 400 / 1.33 ≈ 300.8 and are skipped.
                if (version.getHeight() < containerHeight / 1.33f) {
                    // no need to go for image that is any smaller than this ImageView ;)
                    continue;
                }
                // The variant must also match the requested squareness; if none qualifies, the
                // tallest variant is returned whatever its shape.
                if (isSquare == version.isSquare()) {
                    return version;
                }
            }
        }
        return list.get(list.size() - 1);
    }

    public String getPreferredVersionUrl(float containerHeight) {
        ImageVersion version = getPreferredVersion(containerHeight);
        if (version == null) return null;
        return version.getUrl();
    }

    /**
     * Clears the cached sorted list so the next getImages call rebuilds it from the new map.
     */
    public void setVersions(Map<String, ImageVersion> versions) {
        this.versions = versions;
        this.imageVersionList = null;
    }

    public Map<String, ImageVersion> getVersions() {
        return versions;
    }

    @Override
    public String toString() {
        return "ImageVersions{" +
                "versions=" + versions +
                ", imageVersionList=" + imageVersionList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        writeMapToParcel(p, versions, flags);
    }

    /**
     * Reads entries in the order writeMapToParcel wrote them: a count, then a key string and a
     * Parcelable per entry, loaded with ImageVersion's class loader.
     */
    public static Map<String, ? extends Parcelable> readMapFromParcel(Parcel in) {
        Map<String, Parcelable> result = new HashMap<>();
        final int size = in.readInt();
        for (int i = 0; i < size; i++) {
            final String key = in.readString();
            final Parcelable value = in.readParcelable(ImageVersion.class.getClassLoader());
            result.put(key, value);
        }
        return result;
    }

    /**
     * Writes map.size() first so that readMapFromParcel knows how many key and value pairs follow.
     */
    public static void writeMapToParcel(Parcel out, Map<String, ? extends Parcelable> map, int flags) {
        out.writeInt(map.size());
        for (Map.Entry<String, ? extends Parcelable> entry : map.entrySet()) {
            out.writeString(entry.getKey());
            out.writeParcelable(entry.getValue(), flags);
        }
    }

    /**
     * Orders variants by ascending height; getImages depends on this, so the first entry is the
     * shortest and the last the tallest.
     */
    private static class ImageVersionHeightComparator implements Comparator<ImageVersion> {

        @Override
        public int compare(ImageVersion imageVersion, ImageVersion imageVersion2) {
            return compareTo(imageVersion, imageVersion2);

        }

        private static int compareTo(ImageVersion x, ImageVersion y) {
            int a = x.getHeight();
            int b = y.getHeight();
            return (a < b ? -1 : (a == b ? 0 : 1));
        }
    }

}
