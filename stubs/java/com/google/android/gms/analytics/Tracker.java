// Stand-in for com.google.android.gms.analytics.Tracker (play-services-analytics-impl), which no
// registry serves. Keeps the fields set; sent hits are dropped.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> fields = new HashMap<>();

    Tracker() {
    }

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public String get(String key) {
        return fields.get(key);
    }

    public void send(Map<String, String> params) {
    }
}
