package uk.co.valroro.application;

import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.pubnub.api.Callback;
import com.pubnub.api.Pubnub;
import com.pubnub.api.PubnubException;

import uk.co.valroro.model.Configuration;
import uk.co.valroro.model.User;

import static uk.co.valroro.logging.Logger2.logInfo;

public class PubnubFactory {
  /**
   * Returns null when the configuration or its pubnub section is missing.
   */
  public Pubnub createPubnub(Resources resources, Configuration configuration, User currentUser) {
    if (configuration == null || configuration.getPubnub() == null) {
      return null;
    }

    String subscribeKey = configuration.getPubnub().getSubscribeKey();
    String publishKey = "";
    // Users publish with the key that the server gave them (those who stream, and subscribers for
    // the chat). Everyone else has an empty publish key.
    if (currentUser == null) {
      logInfo("User is null");
    } else {
      publishKey = currentUser.getPubnubPublishKey();
    }

    // A "pubnub_origin" preference (like ApiModule's endpoint_override) replaces PubNub's host.
    final String origin = PreferenceManager.getDefaultSharedPreferences(DiscipleApplication.getInstance())
        .getString("pubnub_origin", "");
    Pubnub pubnub = new Pubnub(publishKey, subscribeKey) {
      @Override
      protected String getPubnubUrl() {
        return origin.isEmpty() ? super.getPubnubUrl() : origin;
      }

      @Override
      public void subscribe(String channel, Callback callback) throws PubnubException {
        logInfo(channel);
        super.subscribe(channel, callback);
      }
    };
    pubnub.setPnExpires(20);
    return pubnub;
  }
}
