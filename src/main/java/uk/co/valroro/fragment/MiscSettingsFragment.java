/*
 * Builds its preference screen in code rather than from a layout: three rows that cannot be tapped
 * show the signed-in user's display name, the endpoint URL and the push registration id. A fourth
 * row runs the app-data clearer when tapped. All four rows are created in onCreate, after
 * injection, because their summaries read the injected fields.
 */
package uk.co.valroro.fragment;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.pubnub.api.Pubnub;

import javax.inject.Inject;

import retrofit.Endpoint;

import uk.co.valroro.api.service.LogoutService;
import uk.co.valroro.application.AppDataClearer;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.application.PushRegistrar;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.model.User;
import uk.co.valroro.subscription.SubscriptionStatusManager;

/**
 * Miscellaneous settings: who is signed in, which server the app talks to, the push registration,
 * and logging out (which clears the app's data).
 */
public class MiscSettingsFragment extends PreferenceFragment {

    @Inject Configuration configuration;
    @Inject User user;
    @Inject NavHelper navHelper;
    @Inject PushRegistrar pushRegistrar;
    @Inject AppDataClearer appDataClearer;
    @Inject SubscriptionStatusManager subscriptionStatusManager;
    @Inject LogoutService logoutService;
    @Inject Endpoint endpoint;
    @Inject Pubnub pubnub;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before the rows below, which read user, endpoint and
        // pushRegistrar; until then those fields are null.
        DiscipleApplication.getComponent().inject(this);

        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getActivity());

        Preference account = new Preference(getActivity());
        account.setTitle(R.string.misc_settings_account);
        // With no user, the account row is shown with no summary instead of throwing.
        account.setSummary(user != null ? user.getDisplayName() : null);
        account.setSelectable(false);
        screen.addPreference(account);

        Preference server = new Preference(getActivity());
        server.setTitle(R.string.misc_settings_server);
        server.setSummary(endpoint.getUrl());
        server.setSelectable(false);
        screen.addPreference(server);

        Preference push = new Preference(getActivity());
        push.setTitle(R.string.misc_settings_push_id);
        // The id is read once, while the screen is built, so a registration that finishes later
        // shows only when the fragment is created again.
        push.setSummary(pushRegistrar.getRegistrationId());
        push.setSelectable(false);
        screen.addPreference(push);

        Preference logout = new Preference(getActivity());
        logout.setTitle(R.string.misc_settings_logout);
        logout.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                appDataClearer.clearAppData(getActivity());
                // Returning true tells the preference framework that the click was handled here.
                return true;
            }
        });
        screen.addPreference(logout);

        // None of the rows is visible until the built screen is attached here.
        setPreferenceScreen(screen);
    }
}
