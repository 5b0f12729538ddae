/*
 * Builds the Retrofit Client through ApiModule.provideClient from the authentication token source,
 * an OkHttpClient, the refresh-session API and the Application. The last three are resolved from
 * their providers on each get(), while the token Provider is passed through unresolved, so the
 * module receives the provider and can read a token later instead of one fixed value now. A null
 * Client from the module is rejected with a NullPointerException.
 */
package uk.co.valroro.application;

import android.app.Application;

import com.squareup.okhttp.OkHttpClient;

import retrofit.client.Client;

import javax.inject.Provider;

import dagger.internal.Factory;
import uk.co.valroro.api.DiscipleRefreshSessionApi;
import uk.co.valroro.model.AuthenticationToken;

public final class RestClientProvider implements Factory<Client> {
  private static final boolean $assertionsOff;

  private final ApiModule module;
  private final Provider<AuthenticationToken> tokenProvider;
  private final Provider<OkHttpClient> httpClientProvider;
  private final Provider<DiscipleRefreshSessionApi> refreshApiProvider;
  private final Provider<Application> applicationProvider;

  static {
    // Always true, so none of the five constructor null checks runs.
    $assertionsOff = true;
  }

  public RestClientProvider(ApiModule module,
                            Provider<AuthenticationToken> tokenProvider,
                            Provider<OkHttpClient> httpClientProvider,
                            Provider<DiscipleRefreshSessionApi> refreshApiProvider,
                            Provider<Application> applicationProvider) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsOff && tokenProvider == null) {
      throw new AssertionError();
    }
    this.tokenProvider = tokenProvider;
    if (!$assertionsOff && httpClientProvider == null) {
      throw new AssertionError();
    }
    this.httpClientProvider = httpClientProvider;
    if (!$assertionsOff && refreshApiProvider == null) {
      throw new AssertionError();
    }
    this.refreshApiProvider = refreshApiProvider;
    if (!$assertionsOff && applicationProvider == null) {
      throw new AssertionError();
    }
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Client get() {
    // Passing tokenProvider rather than tokenProvider.get() keeps one AuthenticationToken from
    // being frozen into the client; later calls to the provider can return a different token.
    Client provided = module.provideClient(tokenProvider, httpClientProvider.get(), refreshApiProvider.get(), applicationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Client> create(ApiModule module,
                                       Provider<AuthenticationToken> tokenProvider,
                                       Provider<OkHttpClient> httpClientProvider,
                                       Provider<DiscipleRefreshSessionApi> refreshApiProvider,
                                       Provider<Application> applicationProvider) {
    return new RestClientProvider(module, tokenProvider, httpClientProvider, refreshApiProvider, applicationProvider);
  }
}
