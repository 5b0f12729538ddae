// Stand-in for com.google.android.gms.analytics.GoogleAnalytics (play-services-analytics-impl),
// which no registry serves. No hits leave the device.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private boolean dryRun;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
