package uk.co.valroro.api.service;

import android.app.Application;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.GoogleSignInRequest;
import uk.co.valroro.api.response.LoginResponse;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.AuthenticationToken;

/**
 * Signs in with a Google account and saves the session token on the device.
 */
public class GoogleSignInService extends UncachedService<LoginResponse, GoogleSignInRequest> {
    protected DiscipleApi discipleApi;
    protected Application context;

    /**
     * Built with new by ApiModule, so it fills its own fields from the application component.
     */
    public GoogleSignInService() {
        DiscipleApplication.getComponent().inject(this);
    }

    @Override
    protected LoginResponse doWork(GoogleSignInRequest request) {
        Logger2.logEmpty();
        LoginResponse loginResponse = discipleApi.googleSignIn(request);
        AuthenticationToken authenticationToken = loginResponse.getAuthenticationToken();
        Logger2.logWarning(authenticationToken);
        authenticationToken.save(context);
        return loginResponse;
    }
}
