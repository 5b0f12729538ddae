package uk.co.valroro.activity;

/**
 * Whether the app's main screen is started (in the foreground).
 */
public final class AppForegroundTracker {

    private static volatile boolean foreground;

    private AppForegroundTracker() {
    }

    public static void setForeground(boolean isForeground) {
        foreground = isForeground;
    }

    public static boolean isForeground() {
        return foreground;
    }
}
