/*
 * Decides whether to show subscription onboarding, from the configuration, the user's trial flag
 * and a device-wide "continue as free" choice. That choice is a single boolean in a private
 * preferences file named after this class, read and written through the application singleton.
 */
package uk.co.valroro.model;

import android.content.Context;
import android.content.SharedPreferences;

import uk.co.valroro.application.DiscipleApplication;

public class UserState {
    private final Configuration configuration;
    private final User user;

    public UserState(Configuration configuration, User user) {
        this.configuration = configuration;
        this.user = user;
    }

    public boolean shouldShowOnboarding() {
        // Onboarding shows only when subscriptions are enabled, the trial has not been taken and
        // the free option has not been chosen. Any one of these being false hides it.
        return configuration.getSubscriptionsEnabled() &&
                !user.isTrialTaken() &&
                !isContinueAsFreeChosen();
    }

    public static boolean isContinueAsFreeChosen() {
        return getSprefs().getBoolean("CONTINUE_AS_FREE_CHOSEN", false);
    }

    public static void setContiueAsFreeChosen() {
        // Sets the flag to true with a synchronous commit. Nothing here clears it again.
        getSprefs().edit().putBoolean("CONTINUE_AS_FREE_CHOSEN", true).commit();
    }

    private static SharedPreferences getSprefs() {
        DiscipleApplication discipleApplication = DiscipleApplication.getInstance();
        return discipleApplication.getSharedPreferences(UserState.class.getName(), Context.MODE_PRIVATE);
    }
}
