/*
 * Sends a password reset request through the DiscipleApi. There is no result to return, so doWork
 * returns null once the call completes.
 */
package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.PasswordResetRequest;
import uk.co.valroro.logging.Logger2;

public class PasswordResetService extends BaseService<Void, PasswordResetRequest> {
    protected DiscipleApi discipleApi;

    @Override
    protected Void doWork(PasswordResetRequest passwordResetRequest) {
        Logger2.logEmpty();
        discipleApi.requestPasswordReset(passwordResetRequest);
        return null;
    }
}
