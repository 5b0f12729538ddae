/*
 * Shows NotificationsSettingsFragment in the create-comment layout's container.
 */
package uk.co.valroro.activity;

import android.os.Bundle;

import uk.co.valroro.fragment.NotificationsSettingsFragment;
import uk.co.valroro.horseriders.R;

public class NotificationsSettingsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_comment);
        // This uses the platform fragment manager, not the support one, so the fragment must be a
        // platform Fragment.
        getFragmentManager().beginTransaction()
            .replace(android.support.design.R.id.container, NotificationsSettingsFragment.newInstance()).commit();
    }
}
