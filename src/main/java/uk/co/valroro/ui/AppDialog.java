package uk.co.valroro.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import uk.co.valroro.horseriders.R;

/**
 * Shows short messages to the user: toasts for plain messages and errors, and a dialog with an
 * OK button for show(). show() with no text tells the user there is no internet connection.
 */
public class AppDialog {

    private final Context context;

    public AppDialog(Context context) {
        this.context = context;
    }

    public void showMessage(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void showMessageRes(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public void showError(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public void show() {
        show(context.getString(R.string.no_internet_connection));
    }

    /**
     * A finishing activity cannot show a dialog, so nothing is shown then.
     */
    public void show(String message) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
