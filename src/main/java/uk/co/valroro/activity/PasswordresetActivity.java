/*
 * Shows PasswordResetFragment in its layout's container and hands it the launching intent's extras
 * as arguments.
 */
package uk.co.valroro.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import uk.co.valroro.fragment.PasswordResetFragment;
import uk.co.valroro.horseriders.R;

public class PasswordresetActivity extends DiscipleBaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        FragmentManager fm = getSupportFragmentManager();
        // There is no tag lookup, so each onCreate, including after recreation, replaces any
        // restored fragment with a fresh one.
        Fragment pwdFragment = new PasswordResetFragment();
        pwdFragment.setArguments(getIntent().getExtras());
        pwdFragment.setArguments(getIntent().getExtras());
        fm.beginTransaction()
                .replace(android.support.design.R.id.container, pwdFragment)
                .commit();
    }
}
