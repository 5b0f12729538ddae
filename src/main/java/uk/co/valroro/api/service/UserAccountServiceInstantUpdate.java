/*
 * Fetches the user account from DiscipleApi, saves the returned user with the injected Application
 * and returns it. Unlike UserAccountService, it neither pushes a stored user first nor fills in a
 * publish key.
 */
package uk.co.valroro.api.service;

import android.app.Application;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.model.User;

public class UserAccountServiceInstantUpdate extends UncachedService<User, Void> {

    protected Application context;

    protected Tracking tracking;

    protected DiscipleApi discipleApi;

    protected UserAccountServiceInstantUpdate() {
    }

    @Override
    protected User doWork(Void ignore) {
        User user = discipleApi.getUserAccount().getUser();
        user.save(context);
        return user;
    }
}
