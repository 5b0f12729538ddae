/*
 * Logs in with a Facebook request through the DiscipleApi, saves the returned authentication token
 * using the application context, then asks UserAccountService to update before returning the
 * response.
 */
package uk.co.valroro.api.service;

import android.app.Application;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.LoginFacebookRequest;
import uk.co.valroro.api.response.LoginResponse;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.AuthenticationToken;

public class LoginFacebookService extends UncachedService<LoginResponse, LoginFacebookRequest> {
    protected DiscipleApi discipleApi;
    protected UserAccountService userAccountService;
    Application context;

    @Override
    protected LoginResponse doWork(LoginFacebookRequest loginFacebookRequest) {
        Logger2.logEmpty();
        LoginResponse loginResponse = discipleApi.loginFacebook(loginFacebookRequest);

        AuthenticationToken authenticationToken = loginResponse.getAuthenticationToken();
        Logger2.logWarning(authenticationToken);

        // If the API call throws, neither the token save nor the account update happens.
        authenticationToken.save(context);
        userAccountService.update();

        return loginResponse;
    }
}
