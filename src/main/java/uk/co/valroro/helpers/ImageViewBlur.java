package uk.co.valroro.helpers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

/**
 * Shows a drawable resource blurred, as the background of the login, registration, welcome and
 * subscription screens. The image is decoded at a quarter of its size before blurring, which
 * makes the blur cheap and softer. Only bitmap drawables can be blurred; callers check that.
 */
public class ImageViewBlur {

    static final int SAMPLE_SIZE = 4;
    static final int RADIUS = 12;
    static final int LIGHT_RADIUS = 4;

    /**
     * The loader shared by the subscription screens.
     */
    public static final ImageLoader imageLoader = new ImageLoader();

    public ImageViewBlur() {
    }

    public static void blur(ImageView imageView, @DrawableRes int drawable, Activity activity) {
        show(imageView, drawable, activity, RADIUS);
    }

    /**
     * A lighter blur, for backgrounds that should stay recognisable.
     */
    public static void blurLight(ImageView imageView, @DrawableRes int drawable, Activity activity) {
        show(imageView, drawable, activity, LIGHT_RADIUS);
    }

    public static void setBlurredImage(ImageView imageView, @DrawableRes int drawable, Activity activity) {
        show(imageView, drawable, activity, RADIUS);
    }

    private static void show(ImageView imageView, @DrawableRes int drawable, Activity activity, int radius) {
        if (imageView == null || activity == null) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = SAMPLE_SIZE;
        Bitmap source = BitmapFactory.decodeResource(activity.getResources(), drawable, options);
        if (source == null) {
            return;
        }
        imageView.setImageBitmap(blurBitmap(source, radius));
    }

    /**
     * Two passes of a box blur (horizontal, then vertical) with the given radius; returns a new
     * bitmap of the same size.
     */
    static Bitmap blurBitmap(Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[w * h];
        boxBlur(pixels, buffer, w, h, radius, true);
        boxBlur(buffer, pixels, w, h, radius, false);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                int from = Math.max(0, i - radius);
                int to = Math.min(length - 1, i + radius);
                for (int k = from; k <= to; k++) {
                    int p = in[horizontal ? line * w + k : k * w + line];
                    a += (p >>> 24);
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                out[horizontal ? line * w + i : i * w + line] =
                        ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }

    /**
     * The same blurred loading, under the names the subscription and password screens use.
     */
    public static class ImageLoader {

        public static void load(ImageView imageView, @DrawableRes int drawable, Activity activity) {
            blur(imageView, drawable, activity);
        }

        public static void loadImage(ImageView imageView, @DrawableRes int drawable, Activity activity) {
            blur(imageView, drawable, activity);
        }

        public void loadBlurred(ImageView imageView, @DrawableRes int drawable, Activity activity) {
            blur(imageView, drawable, activity);
        }
    }
}
