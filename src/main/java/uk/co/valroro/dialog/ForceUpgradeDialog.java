/*
 * Shows an upgrade notice that cannot be cancelled. Its single button opens the store listing for
 * this package, then calls the listener set through setOnUpgradeClickListener. The button's click
 * handler is swapped in once the dialog is shown, so pressing the button does not close the
 * dialog.
 */
package uk.co.valroro.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import uk.co.valroro.horseriders.R;

/**
 * Tells the user this version of the app is no longer supported. It cannot be cancelled; its one
 * button opens the app's store page and then runs the listener set by the activity.
 */
public class ForceUpgradeDialog extends DialogFragment {

    private View.OnClickListener onUpgradeClickListener;

    public void setOnUpgradeClickListener(View.OnClickListener listener) {
        this.onUpgradeClickListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and outside touches no longer close the dialog.
        setCancelable(false);
        // The positive button gets no listener from the builder, because a builder listener closes
        // the dialog after it runs.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.force_upgrade_title)
                .setMessage(R.string.force_upgrade_message)
                .setPositiveButton(R.string.force_upgrade_button, null)
                .create();
        // The dialog's buttons exist only once it is shown, so the handler that keeps the dialog
        // open is attached here.
        dialog.setOnShowListener(new android.content.DialogInterface.OnShowListener() {
            @Override
            public void onShow(android.content.DialogInterface d) {
                Button upgrade = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                upgrade.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openStore();
                        // The listener is optional. With none set, the button only opens the
                        // store.
                        if (onUpgradeClickListener != null) {
                            onUpgradeClickListener.onClick(v);
                        }
                    }
                });
            }
        });
        return dialog;
    }

    private void openStore() {
        String packageName = getActivity().getPackageName();
        try {
            // The market scheme opens the store app. If no app handles it, startActivity throws
            // ActivityNotFoundException and the web listing is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
