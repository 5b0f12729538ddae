/*
 * Entry screen shown before login. With the onboarding extra set it shows a subscribe fragment,
 * the paywall variant when the paywall extra is also set; otherwise it launches a UI section
 * picked by configuration. With registration enabled that is a get-started section, using a
 * bundled welcome video if the asset exists; otherwise a login-only section. Login callbacks
 * either toast a failure or mark the user logged in, launch the main section and finish. Back
 * presses go to navHelper first.
 */
package uk.co.valroro.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.widget.Toast;

import java.io.IOException;

import javax.inject.Inject;

import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.fragment.BaseSectionFragment;
import uk.co.valroro.fragment.WelcomeSubscribeFragment;
import uk.co.valroro.fragment.WelcomeSubscribeFragment2;
import uk.co.valroro.helpers.ActivityHelper;
import uk.co.valroro.helpers.FragmentInjector;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.helpers.OnLoginListener;
import uk.co.valroro.helpers.navmenu.JsonConfiguration;
import uk.co.valroro.helpers.navmenu.UiSectionGetStarted;
import uk.co.valroro.helpers.navmenu.UiSectionMain;
import uk.co.valroro.helpers.navmenu.UisectionLoginOnly;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;

public class WelcomeActivity extends BaseActivity implements
        OnLoginListener,
        FragmentInjector {

    /**
     * Handles fragment injection and back-stack handling for this activity.
     */
    protected NavHelper navHelper;

    /**
     * Sets both flags, so onCreate picks the paywall fragment.
     */
    public static void startWithPaywall(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(SHOW_ONBOARDING_KEY, true);
        bundle.putBoolean(SHOW_PAYWALL_KEY, true);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startWithOnboarding(Context context, boolean showOnboarding) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(SHOW_ONBOARDING_KEY, showOnboarding);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private static final String SHOW_ONBOARDING_KEY = "show_onboarding_key";
    private static final String SHOW_PAYWALL_KEY = "show_paywall_key";

    Tracking applicationConfig;
    @Inject JsonConfiguration jsonConfiguration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_fragment_container);
        // Injection runs before jsonConfiguration is read in the else branch below.
        DiscipleApplication.getComponent().inject(this);

        // getBoolean returns false for a missing key, so an intent without the onboarding extra
        // takes the section path.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean(SHOW_ONBOARDING_KEY)) {
            BaseSectionFragment fragment;

            if (getIntent().getBooleanExtra(SHOW_PAYWALL_KEY, false)) {
                fragment = WelcomeSubscribeFragment2.newInstance();
            } else {
                fragment = WelcomeSubscribeFragment.newInstance();
            }

            // Fragments are tagged by their simple class name.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment, fragment.getClass().getSimpleName())
                    .commit();

        } else {
            if(jsonConfiguration.getRegistrationEnabled()) {
                if (hasWelcomeVideo()) {
                    // audioManager is set only on the video path, so the volume-down tracking in
                    // onKeyDown applies only while the welcome video is used.
                    audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                    setVolumeControlStream(AudioManager.STREAM_MUSIC);
                    String videoUri = "asset:///" + getString(R.string.welcome_video_asset);
                    boolean cropVideo = getResources().getBoolean(R.bool.welcome_video_crop);
                    new UiSectionGetStarted(true, videoUri, cropVideo).launch(this);
                } else {
                    // Without a video asset the section gets an empty URI and no cropping.
                    new UiSectionGetStarted(false, "", false).launch(this);
                }
            } else {
                new UisectionLoginOnly().launch(this);
            }
        }
    }

    @Override
    public void inject(BaseSectionFragment fragment) {
        navHelper.inject(this, fragment);
    }

    private AudioManager audioManager;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Tracks volume-down only when the music stream is already at 0; the key event is still
        // passed on to super.
        if (audioManager != null && keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (streamVolume == 0) {
                applicationConfig.keyTracker.trackVolumeDown();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoginFailed() {
        String errorMessage = getString(R.string.login_email_failed);
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
    }


    public void onLoginSuccess() {
        Logger2.logEmpty();
        // The logged-in flag is saved before the main section launches, and finish removes this
        // screen from the back stack.
        ActivityHelper.setLoggedIn(this, true);
        new UiSectionMain(true).launch(this);
        finish();
    }


    private boolean hasWelcomeVideo() {
        boolean hasVideo;
        String welcomeVideoAsset = getString(R.string.welcome_video_asset);
        try {
            // The asset is opened and closed only to test that it exists; an IOException means it
            // is absent.
            getAssets().open(welcomeVideoAsset).close();
            hasVideo = true;
        } catch(IOException e) {
            Logger2.logInfo("We dont have a video file to play.");
            hasVideo = false;
        }
        return hasVideo;
    }


    /*
     * Back pressed, but carefully on the hand of fragment backstack.
     */
    @Override
    public void onBackPressed() {

        FragmentManager fm = getSupportFragmentManager();

        // handleBackPress returns true when it consumed the press; otherwise the default back
        // behaviour runs.
        if(!navHelper.handleBackPress(fm)) {
            super.onBackPressed();
        }
    }
}
