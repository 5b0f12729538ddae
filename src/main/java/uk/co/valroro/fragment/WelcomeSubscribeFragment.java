/*
 * Shows the first subscription welcome screen: text from a bundled HTML page, a background image
 * with an optional tinted overlay, and a continue button that records a tracking event and moves
 * on to WelcomeSubscribeFragment2 through registerFragment. In onCreate, if a subscription manager
 * is available, a billing listener is registered that syncs purchases once billing connects and,
 * on success, tells WelcomeActivity that login succeeded. Injection in onCreate comes before any
 * injected service is used, and the web view, button and background are set up in onViewCreated
 * once the layout exists.
 */
package uk.co.valroro.fragment;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import javax.inject.Inject;

import butterknife.BindView;

import rx.functions.Action1;
import uk.co.valroro.activity.WelcomeActivity;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.service.LoginService;
import uk.co.valroro.api.service.RegisterService;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.helpers.ImageUtils;
import uk.co.valroro.helpers.ImageViewBlur;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.subscription.SubscriptionManager;
import uk.co.valroro.ui.dialog.DiscipleProgressDialog;

public class WelcomeSubscribeFragment extends BaseSectionFragment {

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.continueButton)
    View continueButton;

	/**
	 * Its tracker is the one told about the continue tap.
	 */
	@Inject Tracking appComponent;

    @Inject
    RegisterService registerService;

    @Inject
    LoginService loginService;

	@Inject DiscipleApi discipleApi;

	@Inject
	ImageViewBlur imageHelper;

	private DiscipleProgressDialog progressDialog;

	public static WelcomeSubscribeFragment newInstance() {
		WelcomeSubscribeFragment subscribeFragment = new WelcomeSubscribeFragment();

		Bundle args = new Bundle();
		subscribeFragment.setArguments(args);
		return subscribeFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DiscipleApplication.from(getActivity());
		// Must run before onViewCreated, which uses appComponent.
		DiscipleApplication.getComponent().inject(this);

		final SubscriptionManager sm = getSubscriptionManager();
		if (sm != null) {
			sm.setBillingListener(new SubscriptionManager.BillingListener() {
				@Override
				public void onBillingConnected() {
					// Runs each time billing reports a connection; a sync that fails does nothing
					// and leaves the user on this screen.
					sm.syncPurchases(user, new Action1<Boolean>() {
						@Override
						public void call(Boolean success) {
							if (success) {
								((WelcomeActivity)getActivity()).onLoginSuccess();
							}
						}
					});
				}
			});
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_welcome_subscribe, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		progressDialog = DiscipleProgressDialog.newInstance(false);

		// A transparent web view lets the background image and overlay behind it show through the
		// text.
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		// The page comes from the app's assets, not from the network.
		webView.loadUrl("file:///android_asset/PrePaywallText.html");
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		continueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appComponent.tracker.track();
				registerFragment(new WelcomeSubscribeFragment2());
			}
		});

		View overlay = view.findViewById(R.id.welcome_subscribe_background_overlay);

        // Combines the overlay colour resource with the opacity percent resource into one colour
        // value.
        int overlayColour = ImageUtils.Companion.applyAlphaPercent(getResources(), R.color.ref_welcome_subscribe_background_overlay_colour, R.integer.ref_welcome_subscribe_background_overlay_opacity_percent);

		ImageView background = (ImageView) view.findViewById(R.id.welcome_subscribe_background);
		Drawable backgroundDrawable = getResources().getDrawable(R.drawable.ref_welcome_subscribe_background);
		// Bitmap backgrounds go through the image loader and get the tinted overlay; any other
		// drawable, such as a plain colour, is set directly and the overlay is hidden but keeps
		// its space.
		if (backgroundDrawable instanceof BitmapDrawable) {
			ImageViewBlur.ImageLoader.loadImage(background, R.drawable.ref_welcome_subscribe_background, getActivity());

			overlay.setBackgroundColor(overlayColour);
            overlay.setVisibility(View.VISIBLE);
		} else {
			background.setImageDrawable(backgroundDrawable);
            overlay.setVisibility(View.INVISIBLE);
		}
	}
}
