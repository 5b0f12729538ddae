/*
 * Sends a registration request through DiscipleApi and returns the server's response unchanged.
 */
package uk.co.valroro.api.service;

import android.app.Application;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.RegisterRequest;
import uk.co.valroro.api.response.RegisterResponse;
import uk.co.valroro.model.User;

public class RegisterService extends BaseService<RegisterResponse, RegisterRequest> {
    protected Application context;
    protected DiscipleApi discipleApi;

    @Override
    protected RegisterResponse doWork(RegisterRequest params) {
        RegisterResponse response = discipleApi.register(params);

        User user = response.getUser();
        // A user in the response is saved with the injected Application before returning; a
        // response without a user is returned with nothing saved.
        if (user != null) {
            user.save(context);
        }

        return response;
    }
}
