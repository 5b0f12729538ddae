/*
 * Shows one image from a URL in a zoomable view with a progress indicator. newInstance packs the
 * URL into the arguments, and onCreateView inflates the layout and shows the spinner. loadImage
 * asks the application's loader for the bitmap and, on success, hides the spinner and shows the
 * image.
 */
package uk.co.valroro.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ortiz.touch.TouchImageView;

import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.image.ImageLoadCallback;
import uk.co.valroro.logging.Logger2;

public class ImageViewerFragment extends BaseSectionFragment {

    public ImageViewerFragment() {
    }

    public static BaseSectionFragment newInstance(CharSequence url) {
        Logger2.logWarning(url);
        BaseSectionFragment page = new ImageViewerFragment();
        Bundle arguments = new Bundle();
        // loadImage reads this back with getString, so the url is stored as a plain String.
        arguments.putString("url", url != null ? url.toString() : null);
        page.setArguments(arguments);
        return page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.section_image_viewer, container, false);
        TouchImageView imageView = (TouchImageView) rootView.findViewById(R.id.image);
        imageView.setMinZoom(0.5f);
        View loadingView = rootView.findViewById(R.id.image_loading_progressbar);
        // Shown before loading starts; only the success callback hides it again.
        loadingView.setVisibility(View.VISIBLE);
        loadImage(imageView, loadingView);
        return rootView;
    }

    /**
     * Needs the arguments bundle set by newInstance; a fragment made with the bare constructor has
     * none, and getArguments().getString would throw a NullPointerException.
     */
    public void loadImage(final TouchImageView imageView, final View loadingView) {
        DiscipleApplication.getPreferences()
                .loadImage(getActivity(), getArguments().getString("url"), new ImageLoadCallback() {
                    @Override
                    public void onComplete(Bitmap bitmap) {
                        // INVISIBLE hides the spinner but keeps its space in the layout.
                        loadingView.setVisibility(View.INVISIBLE);
                        imageView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onFailed() {
                    }
                });
    }
}
