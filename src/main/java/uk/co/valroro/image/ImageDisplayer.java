package uk.co.valroro.image;

import android.content.Context;
import android.widget.ImageView;

import uk.co.valroro.model.Size;

/**
 * Loads remote (or local) images into views or as bitmaps. Reached through
 * DiscipleApplication.getPreferences() or injection; ImageDisplayerImpl is the app's one.
 */
public interface ImageDisplayer {

    void displayImage(String url, ImageView imageView);

    void displayImage(String url, ImageView imageView, ImageStyle style);

    /**
     * Shows the image and reports its bitmap to the callback.
     */
    void displayImage(String url, ImageView imageView, ImageLoadCallback callback);

    void display(String url, ImageView imageView, ImageLoadCallback callback);

    /**
     * Loads the image as a bitmap, at its own size, without showing it.
     */
    void loadImage(Context context, String url, ImageLoadCallback callback);

    /**
     * Loads the image as a bitmap scaled to the size, without showing it.
     */
    void loadImage(Context context, String url, Size size, ImageLoadCallback callback);

    /**
     * Holds back loads while a list is flung; resume lets them run again.
     */
    void pause();

    void resume();
}
