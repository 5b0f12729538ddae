package uk.co.valroro.application;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * This installation as the server knows it: the push registration id that PushRegistrar stored,
 * or "" when the device never registered. Logout sends it so the server drops the device's push
 * token with the session; it must be read before GcmManager.unregister clears it.
 */
public class Installation {

    private final String id;

    private Installation(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public static Installation getInstallation(Context context) {
        // The same preferences and key that PushRegistrar.storeRegistrationId writes.
        SharedPreferences prefs = context.getSharedPreferences(PushRegistrar.class.getSimpleName(), Context.MODE_PRIVATE);
        return new Installation(prefs.getString("registration_id", ""));
    }
}
