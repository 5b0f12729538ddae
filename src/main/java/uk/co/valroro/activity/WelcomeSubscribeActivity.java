package uk.co.valroro.activity;

import android.os.Bundle;

import uk.co.valroro.fragment.WelcomeSubscribeFragment2;
import uk.co.valroro.horseriders.R;

/**
 * Hosts the paywall (WelcomeSubscribeFragment2) on its own. The fragment finishes this activity
 * once the user is subscribed, and records here when the user chose to continue for free.
 */
public class WelcomeSubscribeActivity extends BaseActivity {

    private boolean continuedAsFree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, WelcomeSubscribeFragment2.newInstance())
                    .commit();
        }
    }

    public void setContinuedAsFree(boolean continuedAsFree) {
        this.continuedAsFree = continuedAsFree;
    }

    public boolean isContinuedAsFree() {
        return continuedAsFree;
    }
}
