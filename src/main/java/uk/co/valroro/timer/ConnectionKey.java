package uk.co.valroro.timer;

import android.os.Handler;
import android.os.Looper;

import rx.functions.Action0;

/**
 * A delay of its own, for one observer of the connection state: schedule runs an action once the
 * delay has passed, unless cancel comes first. Keys are compared by identity, so two observers with
 * the same delay get separate keys.
 */
public class ConnectionKey {
    private final int delayMs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    public ConnectionKey(int delayMs) {
        this.delayMs = delayMs;
    }

    public int getDelayMs() {
        return delayMs;
    }

    /**
     * Replaces any action still waiting on this key.
     */
    public synchronized void schedule(final Action0 action) {
        cancel();
        pending = new Runnable() {
            @Override
            public void run() {
                action.call();
            }
        };
        handler.postDelayed(pending, delayMs);
    }

    public synchronized void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    @Override
    public String toString() {
        return "ConnectionKey{" + delayMs + "ms}";
    }
}
