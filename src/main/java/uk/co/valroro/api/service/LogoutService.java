package uk.co.valroro.api.service;

import retrofit.client.Response;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.logging.Logger2;

/**
 * Ends the session on the server. The parameter is the installation's push registration id, which
 * the server drops along with the session.
 */
public class LogoutService extends UncachedService<Response, String> {
    protected DiscipleApi discipleApi;

    @Override
    protected Response doWork(String registrationId) {
        Logger2.logInfo(registrationId);
        return discipleApi.logout(registrationId);
    }
}
