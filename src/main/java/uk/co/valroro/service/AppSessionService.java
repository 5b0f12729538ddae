/*
 * Sends the newest last-known device location to the user's account. resume reads the enabled flag
 * under the object's lock and picks the freshest fix from the enabled providers. It then clears
 * the flag and hands the request to an IO worker. pause and onActivityResult do nothing but log.
 */
package uk.co.valroro.service;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import rx.functions.Action0;
import rx.schedulers.Schedulers;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.UpdateUserAccountRequest;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.helpers.PermissionHelper;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Configuration;

/**
 * Sends the device's last known location to the user's account once per app session: when an
 * activity resumes while enabled. The application enables it again each time the app comes back
 * from the background. Nothing is sent without a location permission.
 */
public class AppSessionService {
    DiscipleApi api;
    PermissionHelper permissionHelper;

    /**
     * Starts true, so the first resume after construction may send. Reads and writes go through
     * this object's lock.
     */
    private boolean enabled = true;

    public AppSessionService() {
        DiscipleApplication.getComponent().inject(this);
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Sends the location if enabled; afterwards it stays disabled until enabled again.
     */
    public void resume(Activity activity, Configuration configuration) {
        // The lock covers only the read, so the permission checks and provider lookups below run
        // without holding it.
        synchronized (this) {
            if (!enabled) {
                return;
            }
        }
        final Location location = lastKnownLocation(activity);
        // With no location the flag stays set, so a later resume in the same session tries again.
        if (location == null) {
            Logger2.logInfo("No location to send");
            return;
        }
        // Cleared before the request is scheduled and not restored if it fails. After a failed
        // send, nothing more goes out until setEnabled(true).
        setEnabled(false);
        // The network call runs on an IO worker, so resume returns at once to the calling
        // activity.
        Schedulers.io().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                try {
                    api.updateUserAccount(new UpdateUserAccountRequest(location));
                } catch (Exception e) {
                    Logger2.countFromCaller("Sending location failed: " + e.getMessage());
                }
            }
        });
    }

    public void pause() {
        Logger2.logEmpty();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.logPair(requestCode, resultCode);
    }

    private Location lastKnownLocation(Context context) {
        boolean fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Either permission is enough; with neither, no provider is queried and null is returned.
        if (!fine && !coarse) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        Location best = null;
        try {
            // Keeps the newest fix across enabled providers. For example, gps at time 1000 and
            // network at 1500 gives the network fix. Providers with no fix are skipped.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // A SecurityException during the loop ends it, but the best location found so far is
            // still returned.
            Logger2.logCallerObject(e);
        }
        return best;
    }
}
