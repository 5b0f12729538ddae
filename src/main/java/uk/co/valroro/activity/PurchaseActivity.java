/*
 * Shows PurchaseFragment in the password-reset layout's container and passes the intent's extras
 * as its arguments.
 */
package uk.co.valroro.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import uk.co.valroro.fragment.PurchaseFragment;
import uk.co.valroro.horseriders.R;

public class PurchaseActivity extends DiscipleBaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the reset-password layout, which must therefore keep a view with the container
        // id.
        setContentView(R.layout.activity_reset_password);

        FragmentManager fm = getSupportFragmentManager();
        PurchaseFragment pwdFragment = new PurchaseFragment();
        pwdFragment.setArguments(getIntent().getExtras());
        fm.beginTransaction()
                .replace(android.support.design.R.id.container, pwdFragment)
                .commit();
    }
}
