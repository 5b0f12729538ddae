package uk.co.valroro.application;

import android.app.Activity;

/**
 * Registers the device for push messages and forgets the registration on logout. PushRegistrar
 * is the implementation.
 */
public interface GcmManager {

    /**
     * The listener is told once registration succeeded or failed; a cached registration counts as
     * success.
     */
    void register(Activity activity, PushRegistrar.RegistrationListener listener);

    void unregister();

    interface RegistrationListener extends PushRegistrar.RegistrationListener {
    }
}
