/*
 * Sends the login parameters to DiscipleApi, takes the authentication token out of the response,
 * logs it and saves it through the application context, then returns the full response unchanged.
 */
package uk.co.valroro.api.service;

import android.app.Application;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.LoginParams;
import uk.co.valroro.api.response.LoginResponse;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.AuthenticationToken;

/**
 * Logs in with email and password and saves the session token on the device.
 */
public class LoginService extends UncachedService<LoginResponse, LoginParams> {
    protected DiscipleApi discipleApi;
    /**
     * Used only for saving the token. LoginService_MembersInjector sets it, so an instance built
     * without injection has a null context.
     */
    protected Application context;

    @Override
    protected LoginResponse doWork(LoginParams loginParams) {
        Logger2.logEmpty();
        LoginResponse loginResponse = discipleApi.login(loginParams);
        AuthenticationToken authenticationToken = loginResponse.getAuthenticationToken();
        Logger2.logWarning(authenticationToken);
        // The save happens before the return, so by the time doWork completes the token is already
        // stored.
        authenticationToken.save(context);
        return loginResponse;
    }
}
