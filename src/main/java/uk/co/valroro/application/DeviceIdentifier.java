/*
 * Wraps a device identifier string, taken either from a "UUID" entry in a private
 * SharedPreferences file named after this class or, when that entry is absent, from the platform's
 * ANDROID_ID setting.
 */
package uk.co.valroro.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import static uk.co.valroro.logging.Logger2.logEmpty;

public class DeviceIdentifier {
  private String id;

  private static SharedPreferences getPreferences(Context context) {
    return context.getSharedPreferences(DeviceIdentifier.class.getName(), 0);
  }

  public DeviceIdentifier(Context context) {
    id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  public DeviceIdentifier(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }


  public static DeviceIdentifier load(Context context) {
    logEmpty();
    SharedPreferences settings = getPreferences(context);

    // Only a missing key falls back to ANDROID_ID; a stored empty string is returned as the id
    // unchanged.
    if (settings.getString("UUID", null) == null) {
      return new DeviceIdentifier(context);
    } else {
      return new DeviceIdentifier(settings.getString("UUID", null));
    }
  }
}
