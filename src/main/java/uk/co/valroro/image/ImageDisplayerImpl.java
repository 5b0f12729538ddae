/*
 * Shows images in views and loads bare bitmaps through Glide. Every view request goes through
 * withView, which records the RequestManager of the view's context in a weak set, so pause can
 * reach each manager still in use without keeping its screen alive. pause and resume also act on
 * the application's manager; resume restarts only the managers that pause stopped, then forgets
 * them. Callback results come from Glide targets: the bitmap on success, and onFailed after
 * logging on failure.
 */
package uk.co.valroro.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Size;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * ImageDisplayer on Glide. Requests made for a view follow the lifecycle of the view's context;
 * bitmap loads follow the context given.
 */
public class ImageDisplayerImpl implements ImageDisplayer {

    /**
     * Weak keys let an entry disappear once nothing else refers to its manager, so this set does
     * not hold on to finished screens.
     */
    private final Set<RequestManager> viewManagers =
            Collections.newSetFromMap(new WeakHashMap<RequestManager, Boolean>());
    // Only the managers that pause() paused are resumed: a stopped activity's stay paused.
    private final Set<RequestManager> pausedHere =
            Collections.newSetFromMap(new WeakHashMap<RequestManager, Boolean>());

    /**
     * Adding a manager that is already recorded leaves a single entry, so repeated requests from
     * one screen cost nothing here.
     */
    private RequestManager withView(ImageView imageView) {
        RequestManager manager = Glide.with(imageView.getContext());
        viewManagers.add(manager);
        return manager;
    }

    @Override
    public void displayImage(String url, ImageView imageView) {
        displayImage(url, imageView, ImageStyle.PLAIN);
    }

    @Override
    public void displayImage(String url, final ImageView imageView, ImageStyle style) {
        if (imageView == null) {
            return;
        }
        // A rounded avatar is loaded as a center-cropped bitmap and drawn through a circular
        // drawable in place of the plain bitmap; every other style, PLAIN included, is loaded
        // straight into the view.
        if (style == ImageStyle.ROUNDED_AVATAR) {
            withView(imageView).load(url).asBitmap().centerCrop()
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                            circle.setCircular(true);
                            imageView.setImageDrawable(circle);
                        }
                    });
        } else {
            withView(imageView).load(url).into(imageView);
        }
    }

    @Override
    public void displayImage(String url, final ImageView imageView, final ImageLoadCallback callback) {
        // A null view returns before any load, so the callback is never called.
        if (imageView == null) {
            return;
        }
        withView(imageView).load(url).asBitmap()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                        // The super call puts the bitmap into the view first, so the callback runs
                        // with the view already showing it.
                        super.onResourceReady(resource, animation);
                        callback.onComplete(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // The super call shows Glide's error drawable, if one was set, before the
                        // failure is logged and reported.
                        super.onLoadFailed(e, errorDrawable);
                        Logger2.logCallerObject(e);
                        callback.onFailed();
                    }
                });
    }

    @Override
    public void display(String url, ImageView imageView, ImageLoadCallback callback) {
        displayImage(url, imageView, callback);
    }

    @Override
    public void loadImage(Context context, String url, ImageLoadCallback callback) {
        // SIZE_ORIGINAL in both dimensions asks Glide for the image at its own pixel size instead
        // of a target size.
        load(Glide.with(context).load(url).asBitmap(), Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, callback);
    }

    @Override
    public void loadImage(Context context, String url, Size size, ImageLoadCallback callback) {
        // size must not be null; its width and height become the size of the target the bitmap is
        // scaled to.
        load(Glide.with(context).load(url).asBitmap(), size.getWidth(), size.getHeight(), callback);
    }

    /**
     * Shared by both loadImage methods: the target only hands results to the callback and touches
     * no view.
     */
    private void load(BitmapRequestBuilder<String, Bitmap> request, int width, int height, final ImageLoadCallback callback) {
        request.into(new SimpleTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                callback.onComplete(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                Logger2.logCallerObject(e);
                callback.onFailed();
            }
        });
    }

    @Override
    public void pause() {
        Glide.with(DiscipleApplication.getInstance()).pauseRequests();
        for (RequestManager manager : viewManagers) {
            // Checking isPaused first means a second pause in a row records nothing new.
            if (!manager.isPaused()) {
                manager.pauseRequests();
                pausedHere.add(manager);
            }
        }
    }

    @Override
    public void resume() {
        // The application's manager is resumed even when pause was never called.
        Glide.with(DiscipleApplication.getInstance()).resumeRequests();
        for (RequestManager manager : pausedHere) {
            manager.resumeRequests();
        }
        // Clearing the record means a later resume without a new pause touches only the
        // application's manager.
        pausedHere.clear();
    }
}
