/*
 * Shows an FmPagerFragment in the generic fragment container, passing along all of the launching
 * intent's extras as the fragment's arguments. It extends AppCompatActivity directly instead of
 * one of the app's base activities.
 */
package uk.co.valroro.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import uk.co.valroro.fragment.FmPagerFragment;
import uk.co.valroro.horseriders.R;

public class FmActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_generic_fragment_container);

        FragmentManager fm = getSupportFragmentManager();

        Bundle extras = getIntent().getExtras();

        Fragment mainFragment = new FmPagerFragment();
        mainFragment.setArguments(getIntent().getExtras());

        fm.beginTransaction().replace(R.id.container, mainFragment).commit();
    }
}
