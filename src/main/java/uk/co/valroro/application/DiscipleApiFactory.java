/*
 * Hands Dagger a DiscipleApi built by ApiModule.provideDiscipleApi from whatever RestAdapter its
 * provider yields. No instance is kept, so each get() asks the provider and the module again.
 */
package uk.co.valroro.application;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

import uk.co.valroro.api.DiscipleApi;

public final class DiscipleApiFactory implements Factory<DiscipleApi> {
  private final ApiModule module;

  private final Provider<RestAdapter> restAdapterProvider;

  @Override
  public DiscipleApi get() {
    return provideDiscipleApi();
  }

  public DiscipleApiFactory(ApiModule module, Provider<RestAdapter> restAdapterProvider) {
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  /**
   * The only return comes after the null check, so callers receive either a non-null api or a
   * NullPointerException.
   */
  public DiscipleApi provideDiscipleApi() {
    DiscipleApi api = module.provideDiscipleApi(restAdapterProvider.get());
    if (api == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return api;
  }

  /**
   * Equivalent to calling the constructor; the result is only typed as Factory.
   */
  public static Factory<DiscipleApi> create(
      ApiModule module, Provider<RestAdapter> restAdapterProvider) {
    return new DiscipleApiFactory(module, restAdapterProvider);
  }
}
