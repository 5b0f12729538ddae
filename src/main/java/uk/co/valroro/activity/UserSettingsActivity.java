/*
 * Shows a UserSettingsFragment in the create-comment layout's container, passing the intent's
 * extras as arguments.
 */
package uk.co.valroro.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import uk.co.valroro.fragment.UserSettingsFragment;
import uk.co.valroro.horseriders.R;

public class UserSettingsActivity extends DiscipleBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_comment);

        FragmentManager fm = getSupportFragmentManager();
        Fragment settingsFragment = createSettingsFragment();
        settingsFragment.setArguments(getIntent().getExtras());
        fm.beginTransaction()
                .replace(android.support.design.R.id.container, settingsFragment)
                .commit();
    }

    /**
     * Subclasses can override this to supply a different settings fragment; onCreate still sets
     * its arguments and places it.
     */
    protected UserSettingsFragment createSettingsFragment() {
        return UserSettingsFragment.newInstance();
    }
}
