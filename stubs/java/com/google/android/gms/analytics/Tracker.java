// Stand-in for com.google.android.gms.analytics.Tracker (play-services-analytics-impl), which no
// registry serves. Keeps the fields set; a sent hit (the fields with the hit's own parameters) goes
// to its GoogleAnalytics, which keeps it instead of dispatching it.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> fields = new HashMap<>();

    private final GoogleAnalytics analytics;

    Tracker(GoogleAnalytics analytics) {
        this.analytics = analytics;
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
        Map<String, String> hit = new HashMap<>(fields);
        hit.putAll(params);
        analytics.keep(hit);
    }
}
