/*
 * Builds the settings page from its layout: the signed-in name, two rows that start other
 * activities, and a container that holds MiscSettingsFragment. user is not declared in this class,
 * so it is inherited. Both uses of it check for null before reading the display name.
 */
package uk.co.valroro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import javax.inject.Inject;

import uk.co.valroro.activity.NotificationsSettingsActivity;
import uk.co.valroro.activity.UpdateUserActivity;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.Configuration;

/**
 * The user's settings screen, hosted by UserSettingsActivity: shows who is signed in, leads to the
 * account update (UpdateUserActivity) and the notification settings (NotificationsSettingsActivity),
 * and holds the miscellaneous settings with the log-out (MiscSettingsFragment).
 */
public class UserSettingsFragment extends BaseSectionFragment {

    @Inject Configuration configuration;
    @Inject DiscipleApi discipleApi;

    public static UserSettingsFragment newInstance() {
        return new UserSettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DiscipleApplication.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container, R.layout.fragment_user_settings);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView name = (TextView) view.findViewById(R.id.username);
        // The name view may be absent from the layout, and the user may be absent too; in either
        // case the text stays as inflated.
        if (name != null && user != null) {
            name.setText(user.getDisplayName());
        }
        view.findViewById(R.id.user_settings_edit_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The display name goes in as the first value and null as the second; with no
                // user, both values are null.
                startActivity(UpdateUserActivity.Companion.getIntent(getActivity(),
                        user != null ? String.valueOf(user.getDisplayName()) : null, null));
            }
        });
        view.findViewById(R.id.user_settings_notifications).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NotificationsSettingsActivity.class));
            }
        });
        // Runs only on a fresh creation. After a configuration change the framework manager
        // restores the fragment itself, and adding it again would put a second copy in the
        // container.
        if (savedInstanceState == null) {
            // A framework PreferenceFragment, so it goes through the activity's framework manager.
            getActivity().getFragmentManager().beginTransaction()
                    .replace(R.id.user_settings_misc, new MiscSettingsFragment()).commit();
        }
    }
}
