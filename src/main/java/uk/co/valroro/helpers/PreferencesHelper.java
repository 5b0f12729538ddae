package uk.co.valroro.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default shared preferences (also where the settings screens write).
 */
public final class PreferencesHelper {

    private PreferencesHelper() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
