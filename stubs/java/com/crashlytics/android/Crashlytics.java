// Stand-in for com.crashlytics.android.Crashlytics (Crashlytics SDK), which no registry serves. No
// crash service: logs go to logcat only.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        Log.w(TAG, "logException", throwable);
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void setString(String key, String value) {
        Log.i(TAG, key + "=" + value);
    }
}
