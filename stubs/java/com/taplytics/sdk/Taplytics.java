// Stand-in for com.taplytics.sdk.Taplytics (Taplytics SDK), which no registry serves. No analytics
// service is contacted.
package com.taplytics.sdk;

import android.content.Context;

import org.json.JSONObject;

public class Taplytics {
    public static void startTaplytics(Context context, String apiKey) {
    }

    public static void setUserAttributes(JSONObject attributes) {
    }

    public static void logEvent(String eventName) {
    }

    public static void deviceLink(String link) {
    }
}
