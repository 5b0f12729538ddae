// Stand-in for com.google.android.gms.analytics.GoogleAnalytics (play-services-analytics-impl),
// which no registry serves. No hits leave the device: those sent while not in dry-run mode are kept
// in memory, where sentHits() reads them.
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
        return new Tracker(this);
    }

    private final java.util.List<java.util.Map<String, String>> hits = new java.util.ArrayList<>();

    synchronized void keep(java.util.Map<String, String> hit) {
        if (!dryRun) {
            hits.add(hit);
        }
    }

    /** The stand-in's own: the hits sent so far, oldest first. */
    public synchronized java.util.List<java.util.Map<String, String>> sentHits() {
        return new java.util.ArrayList<>(hits);
    }
}
