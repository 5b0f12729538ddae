/*
 * Derives a Retrofit Endpoint from the Application supplied by its provider, through
 * ApiModule.provideEndpoint, and serves it under Dagger's Factory interface. This is the same type
 * DiscipleRefreshSessionApiFactory reads from its endpoint provider.
 */
package uk.co.valroro.application;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.Endpoint;

public final class EndpointFactory implements Factory<Endpoint> {
  private final ApiModule module;

  private final Provider<Application> applicationProvider;

  @Override
  public Endpoint get() {
    return provideEndpoint();
  }

  public EndpointFactory(ApiModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Nothing is stored, so each call runs the module again. A null result raises
   * NullPointerException.
   */
  public Endpoint provideEndpoint() {
    Endpoint endpoint = module.provideEndpoint(applicationProvider.get());
    if (endpoint == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return endpoint;
  }

  public static Factory<Endpoint> create(
      ApiModule module, Provider<Application> applicationProvider) {
    return new EndpointFactory(module, applicationProvider);
  }
}
