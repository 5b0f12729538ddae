package uk.co.valroro.dialog.error;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * Shows an error as a dialog with a title, a message and an OK button. Nothing is shown for a
 * missing context or a finishing activity.
 */
public final class ErrorDialogHelper {

    private ErrorDialogHelper() {
    }

    public static void show(Context context, String title, String message) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void show(int titleRes, int messageRes, Context context) {
        if (context == null) {
            return;
        }
        show(context, context.getString(titleRes), context.getString(messageRes));
    }
}
