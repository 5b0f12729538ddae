package uk.co.valroro.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import uk.co.valroro.logging.Logger2;

/**
 * A receiver that ignores empty intents and hands the others to handleIntent; an exception there
 * is logged instead of crashing the app.
 */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            handleIntent(context, intent);
        } catch (RuntimeException e) {
            Logger2.logCallerObject(e);
        }
    }

    public abstract void handleIntent(Context context, Intent intent);
}
