// Stand-in for com.taplytics.sdk.Taplytics (Taplytics SDK), which no registry serves. No analytics
// service is contacted: logged events are kept in memory, where loggedEvents() reads them.
package com.taplytics.sdk;

import android.content.Context;

import org.json.JSONObject;

public class Taplytics {
    public static void startTaplytics(Context context, String apiKey) {
    }

    public static void setUserAttributes(JSONObject attributes) {
    }

    private static final java.util.List<String> LOGGED = new java.util.ArrayList<>();

    public static synchronized void logEvent(String eventName) {
        LOGGED.add(eventName);
    }

    /** The stand-in's own: the events logged so far, oldest first. */
    public static synchronized java.util.List<String> loggedEvents() {
        return new java.util.ArrayList<>(LOGGED);
    }

    public static void deviceLink(String link) {
    }
}
