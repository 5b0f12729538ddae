package uk.co.valroro.api.service;

import android.app.Application;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.RegisterAnonymousUserRequest;
import uk.co.valroro.api.response.RegisterResponse;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.model.User;

/**
 * Creates an account without a name or email and saves the returned user on the device.
 */
public class RegisterAnonymousUserService extends UncachedService<RegisterResponse, RegisterAnonymousUserRequest> {
    protected DiscipleApi discipleApi;
    protected Application context;

    /**
     * Built with new by ApiModule, so it fills its own fields from the application component.
     */
    public RegisterAnonymousUserService() {
        DiscipleApplication.getComponent().inject(this);
    }

    @Override
    protected RegisterResponse doWork(RegisterAnonymousUserRequest request) {
        RegisterResponse response = discipleApi.createAnonymousUser(request);

        User user = response.getUser();
        // The user is saved only when the response includes one.
        if (user != null) {
            user.save(context);
        }

        return response;
    }
}
