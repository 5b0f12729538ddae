package uk.co.valroro.helpers;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Builds toasts for short messages. The caller shows the result.
 */
public class ToastHelper {

    /**
     * @param longDuration LENGTH_LONG instead of LENGTH_SHORT
     * @param centered     shown in the middle of the screen instead of the default position
     */
    public Toast makeToast(Context context, String message, boolean longDuration, boolean centered) {
        Toast toast = Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (centered) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        return toast;
    }
}
