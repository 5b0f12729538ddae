package uk.co.valroro.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;

import uk.co.valroro.application.DiscipleApplication;

/**
 * Tells whether the device is connected through Wi-Fi or mobile data.
 */
public class NetworkChecker implements Network {

    @Inject
    public NetworkChecker() {
    }

    /**
     * Asks about the application's connection.
     */
    @Override
    public boolean isOnline() {
        return isMobileOrWifiConnected(DiscipleApplication.getInstance());
    }

    /**
     * True when the active network is Wi-Fi or mobile data and is connected. False without a
     * context or an active network.
     */
    public static boolean isMobileOrWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return false;
        }
        int type = info.getType();
        return type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_MOBILE;
    }
}
