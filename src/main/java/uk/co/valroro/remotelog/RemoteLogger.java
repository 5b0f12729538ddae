package uk.co.valroro.remotelog;

import com.crashlytics.android.Crashlytics;

import uk.co.valroro.logging.Logger2;

/**
 * Log lines that should also reach the crash reports, for diagnosing problems on users' devices.
 */
public final class RemoteLogger {

    private RemoteLogger() {
    }

    public static void log(String message) {
        Logger2.logTagged("RemoteLogger", message);
        Crashlytics.log(message);
    }
}
