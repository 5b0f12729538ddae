package uk.co.valroro.application;

import android.app.Application;

import java.io.IOException;

import retrofit.client.Client;
import retrofit.client.Request;
import retrofit.client.Response;

import uk.co.valroro.api.DiscipleRefreshSessionApi;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.AuthenticationToken;

/**
 * The client of the main RestAdapter (see ApiModule.provideClient). Requests go to the wrapped
 * client unchanged (AuthRequestInterceptor has already added the token headers); a 401 answer to
 * a request made with a token is logged. DiscipleRefreshSessionApi declares no calls yet, so the
 * session is not refreshed here.
 */
public class AuthenticatingClient implements Client {

    private final javax.inject.Provider<AuthenticationToken> tokenProvider;
    private final Client delegate;
    private final DiscipleRefreshSessionApi refreshApi;
    private final Application app;

    public AuthenticatingClient(javax.inject.Provider<AuthenticationToken> tokenProvider, Client delegate,
                                DiscipleRefreshSessionApi refreshApi, Application app) {
        this.tokenProvider = tokenProvider;
        this.delegate = delegate;
        this.refreshApi = refreshApi;
        this.app = app;
    }

    @Override
    public Response execute(Request request) throws IOException {
        Response response = delegate.execute(request);
        if (response.getStatus() == 401 && tokenProvider.get() != null) {
            Logger2.logInfo("401 for " + request.getUrl());
        }
        return response;
    }
}
