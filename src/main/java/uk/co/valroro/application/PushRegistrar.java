/*
 * Registers the device for GCM push messages and reports the result to an optional
 * RegistrationListener. register() checks Play Services, reuses an ID saved in private preferences
 * under the current app version, and otherwise calls registerInBackground, which fetches an ID
 * from GCM on a worker thread, sends it to the server through DiscipleApi and saves it. Failed
 * attempts are retried through the Handler with a growing delay; registrationId and
 * retryDelayMillis are shared by the caller, the background task and the retry runnable.
 */
package uk.co.valroro.application;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.RegisterForPushRequest;
import uk.co.valroro.horseriders.R;

import static uk.co.valroro.logging.Logger2.logEmpty;
import static uk.co.valroro.logging.Logger2.logInfo;
import static uk.co.valroro.logging.Logger2.logWarning;

public class PushRegistrar implements GcmManager {
  private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

  private final Context context;
  private String registrationId;
  private GoogleCloudMessaging gcm;
  /**
   * A Handler built without a Looper binds to the constructing thread's Looper, so this object
   * must be created on a thread that has one, and retries run there.
   */
  private Handler handler = new Handler();
  private DiscipleApi api;
  /**
   * The first retry waits one minute; doubling happens inside the retry runnable after the wait,
   * so successive waits are 1, 2, 4, 8, 16 and then 32 minutes, where growth stops because 32 is
   * no longer below the 30-minute bound.
   */
  private long retryDelayMillis = 60000;

  public PushRegistrar(Context context, DiscipleApi api) {
    logEmpty();
    this.context = context;
    this.api = api;
  }

  public String getRegistrationId() {
    return registrationId;
  }

  private boolean checkPlayServices(Activity activity) {
    logEmpty();
    // Any result other than SUCCESS ends register() here; recoverable errors show the Play
    // Services resolution dialog on the passed activity, others are only logged.
    int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
    if (resultCode != ConnectionResult.SUCCESS) {
      if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
        GooglePlayServicesUtil.getErrorDialog(resultCode, activity,
            PLAY_SERVICES_RESOLUTION_REQUEST).show();
      } else {
        logInfo("This device is not supported.");
      }
      return false;
    }
    return true;
  }

  public void register(Activity activity, RegistrationListener listener) {
    logEmpty();
    if (checkPlayServices(activity)) {
      gcm = GoogleCloudMessaging.getInstance(context);
      registrationId = getStoredRegistrationId(context);
      logInfo(registrationId);

      // A non-empty stored ID counts as registered without contacting GCM or the server; an empty
      // result, meaning no ID or a version change, goes to background registration.
      if (!registrationId.isEmpty()) {
        Crashlytics.log("GCM token: " + registrationId);
        if (listener != null) {
          listener.onRegistered();
        }
      } else {
        registerInBackground(listener);
      }
    } else {
      logInfo("No valid Google Play Services APK found.");
    }
  }

  private String getStoredRegistrationId(Context context) {
    SharedPreferences prefs = getPreferences(context);
    String registrationId = prefs.getString("registration_id", "");
    if (registrationId.isEmpty()) {
      logInfo("Registration not found.");
      return "";
    }

    // A stored ID is discarded once the app version has changed.
    int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
    if (registeredVersion != getAppVersion(context)) {
      logInfo("App version changed.");
      return "";
    }
    return registrationId;
  }

  public void unregister() {
    // Clears both the stored ID and its version, so the next register() registers afresh; the
    // in-memory registrationId is left as it is.
    getPreferences(context).edit().clear().apply();
  }

  private static SharedPreferences getPreferences(Context context) {
    return context.getSharedPreferences(PushRegistrar.class.getSimpleName(), Context.MODE_PRIVATE);
  }

  private static int getAppVersion(Context context) {
    try {
      PackageInfo packageInfo = context.getPackageManager()
          .getPackageInfo(context.getPackageName(), 0);
      return packageInfo.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      throw new RuntimeException("Could not get package name: " + e);
    }
  }

  private void registerInBackground(final RegistrationListener listener) {
    logEmpty();
    new AsyncTask<Void, Void, String>() {
      @Override
      protected String doInBackground(Void... params) {
        logEmpty();
        String msg = "";
        try {
          if (gcm == null) {
            gcm = GoogleCloudMessaging.getInstance(context);
          }

          String sender = context.getString(R.string.gcm_sender);
          logInfo(sender);

          // gcm.register blocks on the network, which is why it runs in doInBackground.
          registrationId = gcm.register(sender);

          msg = "Device registered, registration ID=" + registrationId;
          // The server is told before the ID is stored, so if sending throws, nothing is saved and
          // the catch clears registrationId, making the listener hear of failure.
          sendRegistrationToServer();
          storeRegistrationId(context, registrationId);

        } catch (Exception ex) {
          logWarning(ex);
          // Cleared so onPostExecute reports failure; a retry is already scheduled with the same
          // listener, so it may get onRegistrationFailed now and onRegistered later.
          registrationId = "";
          msg = "Error :" + ex.getMessage();
          // Retry later; the delay doubles on each attempt until it reaches 30 minutes.
          logInfo("retrying in " + retryDelayMillis);
          handler.postDelayed(new Runnable() {
            @Override
            public void run() {
              if (retryDelayMillis < 1000 * 60 * 30) {
                retryDelayMillis *= 2;
              }
              registerInBackground(listener);
            }
          }, retryDelayMillis);
        }
        return msg;
      }

      @Override
      protected void onPostExecute(String msg) {
        logInfo(msg);
        if (registrationId == null || registrationId.isEmpty()) {
          if (listener != null) {
            listener.onRegistrationFailed();
          }
        } else {
          if (listener != null) {
            listener.onRegistered();
          }
        }
      }
    }.execute(null, null, null);
  }

  private void sendRegistrationToServer() {
    logEmpty();
    RegisterForPushRequest request = new RegisterForPushRequest(
        DeviceIdentifier.load(context).getId(),
        context.getString(R.string.gcm_distribution),
        registrationId
    );
    api.registerForPush(request);
  }

  /**
   * Saves the ID with the current versionCode, which getStoredRegistrationId later compares to
   * decide whether the ID still holds; commit() writes synchronously and is reached here from
   * doInBackground.
   */
  public static void storeRegistrationId(Context context, String registrationId) {
    final SharedPreferences prefs = getPreferences(context);
    int appVersion = getAppVersion(context);
    logInfo("Saving regId on app version " + appVersion);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("registration_id", registrationId);
    editor.putInt("appVersion", appVersion);
    editor.commit();
  }

  /**
   * On the background path these fire from onPostExecute on the main thread; on the stored-ID path
   * onRegistered runs on the thread that called register().
   */
  public interface RegistrationListener {
    void onRegistered();
    void onRegistrationFailed();
  }
}
