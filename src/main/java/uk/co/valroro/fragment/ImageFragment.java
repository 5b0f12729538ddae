package uk.co.valroro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.ImageVersions;
import uk.co.valroro.model.WebpVersions;

/**
 * Full-screen view of an animated image given as ImageVersions (see ImageFragmentArgs). The best
 * rendition for the screen width is shown at the image's aspect ratio.
 */
public class ImageFragment extends BaseSectionFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container, R.layout.fragment_image);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        ImageVersions versions = arguments != null ? (ImageVersions) arguments.getParcelable(ImageFragmentArgs.key()) : null;
        if (versions == null) {
            return;
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        int height = (int) (ImageVersions.getDisplayWidth() / versions.getAspectRatio());
        // The image view sits in a ViewSwitcher, which WebpVersions flips to the animated view.
        new WebpVersions(versions).display(imageView, height);
    }

    /**
     * The arguments of ImageFragment: the image versions under key().
     */
    public static class ImageFragmentArgs {
        private static final String KEY_IMAGE_VERSIONS = "imageVersions";

        public static String key() {
            return KEY_IMAGE_VERSIONS;
        }

        public static Bundle toBundle(ImageVersions imageVersions) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(KEY_IMAGE_VERSIONS, imageVersions);
            return bundle;
        }
    }
}
