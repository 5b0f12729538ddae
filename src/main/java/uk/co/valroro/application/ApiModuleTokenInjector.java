/*
 * Sets the tokenProvider field of an ApiModule.AuthRequestInterceptor to the
 * Provider<AuthenticationToken> given at construction. The provider itself is stored rather than a
 * token, so whatever it returns is read when the interceptor asks, not when injection runs.
 */
package uk.co.valroro.application;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.model.AuthenticationToken;

public final class ApiModuleTokenInjector implements MembersInjector<ApiModule.AuthRequestInterceptor> {
  private static final boolean $assertionsOff;

  private final Provider<AuthenticationToken> tokenProvider;

  static {
    $assertionsOff = true;
  }

  public ApiModuleTokenInjector(Provider<AuthenticationToken> tokenProvider) {
    if (!$assertionsOff && tokenProvider == null) {
      throw new AssertionError();
    }
    this.tokenProvider = tokenProvider;
  }

  @Override
  public void injectMembers(ApiModule.AuthRequestInterceptor instance) {
    // A null target fails here with a clear message instead of on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tokenProvider = tokenProvider;
  }

  public static MembersInjector<ApiModule.AuthRequestInterceptor> create(Provider<AuthenticationToken> tokenProvider) {
    return new ApiModuleTokenInjector(tokenProvider);
  }
}
