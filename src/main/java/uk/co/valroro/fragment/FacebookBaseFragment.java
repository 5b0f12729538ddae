/*
 * Base for section fragments that use Facebook login. onCreate injects through the application
 * component and obtains a CallbackManager from FacebookSessionHelper. onActivityResult forwards
 * every result to that manager so the login SDK can complete its flow. The helpers let subclasses
 * log a FacebookException to Logger2 and Crashlytics, or log a login result's access token to
 * Logger2.
 */
package uk.co.valroro.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.helpers.FacebookSessionHelper;
import uk.co.valroro.logging.Logger2;

public class FacebookBaseFragment extends BaseSectionFragment {

    protected CallbackManager callbackManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DiscipleApplication.getComponent().inject(this);
        callbackManager = FacebookSessionHelper.create(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    protected void logFacebookException(FacebookException exception) {
        Logger2.logCallerObject(exception);
        Crashlytics.logException(exception);
    }

    protected void logLoginResult(LoginResult result) {
        Logger2.logWarning(result.getAccessToken());
    }
}
