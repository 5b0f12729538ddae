/*
 * Registers a user with a Facebook request through the DiscipleApi. When the response carries a
 * user, that user is saved using the application context; a response without a user is returned
 * with nothing saved.
 */
package uk.co.valroro.api.service;

import android.app.Application;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.RegisterFacebookRequest;
import uk.co.valroro.api.response.RegisterResponse;
import uk.co.valroro.logging.Logger2;

public class RegisterFacebookService extends UncachedService<RegisterResponse, RegisterFacebookRequest> {
    protected DiscipleApi discipleApi;
    protected Application context;

    @Override
    protected RegisterResponse doWork(RegisterFacebookRequest registerFacebookRequest) {
        Logger2.logEmpty();
        RegisterResponse registerResponse = discipleApi.registerFacebook(registerFacebookRequest);
        if (registerResponse.getUser() != null) {
            registerResponse.getUser().save(context);
        }

        return registerResponse;
    }
}
