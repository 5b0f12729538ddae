package uk.co.valroro.helpers;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.List;

/**
 * Facebook login: the CallbackManager that receives the login activity's result, and the start of
 * a login asking for the profile and e-mail.
 */
public final class FacebookSessionHelper {

    static final List<String> READ_PERMISSIONS = Arrays.asList("public_profile", "email");

    private FacebookSessionHelper() {
    }

    public static CallbackManager create(Activity activity) {
        return CallbackManager.Factory.create();
    }

    /**
     * The result comes back to the fragment's onActivityResult, which passes it to its
     * CallbackManager.
     */
    public static void login(Fragment fragment) {
        LoginManager.getInstance().logInWithReadPermissions(fragment, READ_PERMISSIONS);
    }
}
