/*
 * Shows a video's preview image and starts the video player when the play control is tapped, but
 * only while the device has a mobile or Wi-Fi connection. newInstance stores the image address,
 * video id and ad flag in the arguments, which onCreateView and play read back.
 */
package uk.co.valroro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.OnClick;

import uk.co.valroro.activity.VideoPlayerActivity;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.network.NetworkChecker;

public class VideoViewerFragment extends BaseSectionFragment {
	public static BaseSectionFragment newInstance(CharSequence url, Long videoId, boolean showAd) {
		Logger2.logPair(url, videoId);

		BaseSectionFragment fragment = new VideoViewerFragment();
		Bundle args = new Bundle();
		args.putString("url", url != null ? url.toString() : null);
		// videoId is unboxed here, so it must not be null.
		args.putLong("id", videoId);
		args.putBoolean("hasAd", showAd);
		fragment.setArguments(args);
		return fragment;
	}

	@OnClick(R.id.play) void play() {
		long id = getArguments().getLong("id");
		boolean hasAd = getArguments().getBoolean("hasAd");
		if (NetworkChecker.isMobileOrWifiConnected(getActivity())) {
			VideoPlayerActivity.start(getActivity(), id, hasAd);
		} else {
			// Offline taps only show a short message; the player is not started.
			Toast.makeText(getActivity(), R.string.video_not_reachable, Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.section_video_viewer, container, false);
		ImageView imageView = (ImageView) rootView.findViewById(R.id.image);
		loadImage(imageView, getArguments().getString("url"));

		return rootView;
	}
}
