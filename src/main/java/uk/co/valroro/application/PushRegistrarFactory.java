/*
 * Creates a PushRegistrar through ApiModule.providePushRegistrar from an Application and a
 * DiscipleApi, each drawn from its own provider. The DiscipleApi input is the type
 * DiscipleApiFactory produces, so that factory can serve as this one's api provider. If it were
 * passed in directly, each use would build a fresh api.
 */
package uk.co.valroro.application;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.valroro.api.DiscipleApi;

public final class PushRegistrarFactory implements Factory<PushRegistrar> {
  private final ApiModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DiscipleApi> discipleApiProvider;

  @Override
  public PushRegistrar get() {
    return providePushRegistrar();
  }

  public PushRegistrarFactory(
      ApiModule module,
      Provider<Application> applicationProvider,
      Provider<DiscipleApi> discipleApiProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert discipleApiProvider != null;
    this.discipleApiProvider = discipleApiProvider;
  }

  /**
   * Arguments resolve left to right: the application is fetched first, then the api, and only then
   * does the module run. A null registrar raises NullPointerException.
   */
  public PushRegistrar providePushRegistrar() {
    PushRegistrar registrar =
        module.providePushRegistrar(applicationProvider.get(), discipleApiProvider.get());
    if (registrar == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return registrar;
  }

  public static Factory<PushRegistrar> create(
      ApiModule module,
      Provider<Application> applicationProvider,
      Provider<DiscipleApi> discipleApiProvider) {
    return new PushRegistrarFactory(module, applicationProvider, discipleApiProvider);
  }
}
