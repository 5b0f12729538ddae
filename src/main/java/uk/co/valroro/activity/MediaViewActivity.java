/*
 * Hosts a single MediaViewerPagerFragment in a generic container. It passes the launching intent's
 * extras through as the fragment's arguments.
 */
package uk.co.valroro.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import uk.co.valroro.fragment.MediaViewerPagerFragment;
import uk.co.valroro.horseriders.R;

public class MediaViewActivity extends DiscipleBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_fragment_container);
        final String pagerFragment = MediaViewerPagerFragment.class.getName();

        FragmentManager fm = getSupportFragmentManager();

        // Looking up by tag reuses the fragment the FragmentManager restores after recreation,
        // such as rotation, rather than stacking a second copy.
        Fragment viewFragment = fm.findFragmentByTag(pagerFragment);
        if (viewFragment == null) {
            viewFragment = new MediaViewerPagerFragment();
            viewFragment.setArguments(getIntent().getExtras());
            fm.beginTransaction()
                    .replace(android.support.design.R.id.container, viewFragment, pagerFragment)
                    .commit();
        }
    }
}
