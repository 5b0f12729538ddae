/*
 * Sends an account update request to DiscipleApi.updateUserAccount and returns its
 * UserAccountResponse unchanged; discipleApi must be set before doWork runs.
 */
package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.UpdateUserAccountRequest;
import uk.co.valroro.api.response.UserAccountResponse;
import uk.co.valroro.logging.Logger2;

public class UpdateUserAccountService extends UncachedService<UserAccountResponse, UpdateUserAccountRequest> {

    protected DiscipleApi discipleApi;

    protected UpdateUserAccountService() {
    }

    @Override
    protected UserAccountResponse doWork(UpdateUserAccountRequest request) {
        Logger2.logEmpty();
        return discipleApi.updateUserAccount(request);
    }
}
