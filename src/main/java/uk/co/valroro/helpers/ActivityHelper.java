package uk.co.valroro.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import uk.co.valroro.activity.StartupActivity;
import uk.co.valroro.livestream.LiveState;

/**
 * Small pieces of app state kept in shared preferences across screens: the logged-in flag, the
 * live stream state and last stream id, the player's mute choice and whether the profile was just
 * updated.
 */
public final class ActivityHelper {

    static final String PREFERENCES = "activity_helper";
    static final String KEY_LOGGED_IN = "logged_in";
    static final String KEY_LIVE_STATE = "live_state";
    static final String KEY_LAST_STREAM_ID = "last_stream_id";
    static final String KEY_MUTED = "muted";
    static final String KEY_PROFILE_UPDATED = "profile_updated";

    private ActivityHelper() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void setLoggedIn(Context context, boolean loggedIn) {
        preferences(context).edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply();
    }

    /**
     * The name of the last LiveState stored; OFF when none was.
     */
    public static String getLiveState(Context context) {
        return preferences(context).getString(KEY_LIVE_STATE, LiveState.OFF.name());
    }

    /**
     * A null id removes the stored one.
     */
    public static void setLastStreamId(Context context, String streamId) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (streamId == null) {
            editor.remove(KEY_LAST_STREAM_ID);
        } else {
            editor.putString(KEY_LAST_STREAM_ID, streamId);
        }
        editor.apply();
    }

    public static void setMuted(Context context, boolean muted) {
        preferences(context).edit().putBoolean(KEY_MUTED, muted).apply();
    }

    public static boolean isMuted(Context context) {
        return preferences(context).getBoolean(KEY_MUTED, false);
    }

    public static void setProfileUpdated(Context context, boolean updated) {
        preferences(context).edit().putBoolean(KEY_PROFILE_UPDATED, updated).apply();
    }

    /**
     * Ends every screen of the app's task and starts it again from StartupActivity (after logout
     * or a data reset).
     */
    public static void clearTasks(Activity activity) {
        Intent intent = new Intent(activity, StartupActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
