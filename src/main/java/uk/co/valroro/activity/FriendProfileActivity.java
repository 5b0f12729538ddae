/*
 * Shows a friend profile: FriendProfileFragment's factory builds the fragment from the intent
 * extras, and it is placed in the container of the main activity layout.
 */
package uk.co.valroro.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import uk.co.valroro.fragment.FriendProfileFragment;
import uk.co.valroro.horseriders.R;

public class FriendProfileActivity extends DiscipleBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        FragmentManager fm = getSupportFragmentManager();

        Bundle extras = getIntent().getExtras();
        // The factory decides which extras are needed; they are passed through here without any
        // checks.
        Fragment mainFragment = FriendProfileFragment.FriendProfileFragmentFactory.create(extras);
        fm.beginTransaction().replace(R.id.container, mainFragment).commit();
    }

}
