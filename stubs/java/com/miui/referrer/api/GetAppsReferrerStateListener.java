/*
 * Stand-in for the Xiaomi GetApps store's install-referrer library (com.miui.referrer), which no
 * registry serves. AppsFlyer's SDK asks it for the install referrer; the stand-in has no store
 * behind it and always answers that the service is not available.
 */
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
