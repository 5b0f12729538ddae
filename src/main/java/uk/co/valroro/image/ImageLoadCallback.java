package uk.co.valroro.image;

import android.graphics.Bitmap;

/**
 * Told when an image load (see ImageDisplayer) ends, on the main thread.
 */
public interface ImageLoadCallback {

    void onComplete(Bitmap bitmap);

    void onFailed();
}
