package uk.co.valroro.fragment;

import android.support.v4.app.Fragment;

import com.facebook.appevents.AppEventsLogger;

import javax.inject.Inject;

import uk.co.valroro.api.PurserApi;

/**
 * A plain support Fragment holding the purser API and the Facebook app-events logger, as
 * PurserFacebookFragmentInjector fills them.
 */
public class PurserFacebookFragment extends Fragment {

    @Inject PurserApi purserApi;
    /** The AppEventsLogger itself, despite the name. */
    @Inject AppEventsLogger facebookProvider;
}
