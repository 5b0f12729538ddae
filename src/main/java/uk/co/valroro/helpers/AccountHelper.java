package uk.co.valroro.helpers;

import android.content.Context;
import android.widget.Toast;

/**
 * Reports account, configuration and purchase problems to the user. It works with any context,
 * the application's included, so the message is a toast rather than a dialog.
 */
public class AccountHelper extends ToastHelper {

    public Toast createDialog(Context context, String message, boolean longDuration, boolean centered) {
        return makeToast(context, message, longDuration, centered);
    }
}
