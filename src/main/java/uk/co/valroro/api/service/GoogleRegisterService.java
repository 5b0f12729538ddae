package uk.co.valroro.api.service;

import android.app.Application;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.GoogleRegisterRequest;
import uk.co.valroro.api.response.RegisterResponse;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.model.User;

/**
 * Registers an account from a Google sign-in and saves the returned user on the device.
 */
public class GoogleRegisterService extends UncachedService<RegisterResponse, GoogleRegisterRequest> {
    protected DiscipleApi discipleApi;
    protected Application context;

    /**
     * Built with new by ApiModule, so it fills its own fields from the application component.
     */
    public GoogleRegisterService() {
        DiscipleApplication.getComponent().inject(this);
    }

    @Override
    protected RegisterResponse doWork(GoogleRegisterRequest request) {
        RegisterResponse response = discipleApi.googleRegisterUser(request);

        User user = response.getUser();
        // The user is saved only when the response includes one.
        if (user != null) {
            user.save(context);
        }

        return response;
    }
}
