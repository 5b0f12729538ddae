/*
 * Shows or dismisses one progress dialog for each busy value it receives. The dialog is found
 * again by its fragment tag, so the tag is what keeps a single dialog. A null busy value is
 * handled like false.
 */
package uk.co.valroro.ui;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import rx.functions.Action1;

import uk.co.valroro.ui.dialog.DiscipleProgressDialog;

/**
 * Follows a busy observable: true shows a progress dialog, false dismisses it. A repeated true
 * keeps the one dialog.
 */
public class ProgressDialogSubscriber implements Action1<Boolean> {

    private static final String TAG = "ProgressDialogSubscriber";

    private final FragmentManager fragmentManager;

    public ProgressDialogSubscriber(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void call(Boolean busy) {
        if (fragmentManager == null) {
            return;
        }
        Fragment shown = fragmentManager.findFragmentByTag(TAG);
        if (busy != null && busy) {
            if (shown == null) {
                DiscipleProgressDialog.newInstance(false).show(fragmentManager, TAG);
                // Runs the show transaction now, so a second true that arrives at once finds the
                // dialog by its tag and does not add another.
                fragmentManager.executePendingTransactions();
            }
        } else if (shown instanceof DialogFragment) {
            ((DialogFragment) shown).dismissAllowingStateLoss();
        }
    }
}
