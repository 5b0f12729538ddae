/*
 * Builds a DisciplePollApi through ApiModule.providePollApi from the RestAdapter its provider
 * returns, and hands it to Dagger through get(). No instance is kept, so every call builds it
 * again.
 */
package uk.co.valroro.application;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

import uk.co.valroro.api.DisciplePollApi;

public final class DisciplePollApiFactory implements Factory<DisciplePollApi> {
  private final ApiModule module;

  private final Provider<RestAdapter> restAdapterProvider;

  @Override
  public DisciplePollApi get() {
    return provideDisciplePollApi();
  }

  public DisciplePollApiFactory(ApiModule module, Provider<RestAdapter> restAdapterProvider) {
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  /**
   * The adapter is fetched before the module runs, so a provider that throws stops the call before
   * providePollApi is reached. A null from the module becomes a NullPointerException.
   */
  public DisciplePollApi provideDisciplePollApi() {
    DisciplePollApi api = module.providePollApi(restAdapterProvider.get());
    if (api == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return api;
  }

  public static Factory<DisciplePollApi> create(
      ApiModule module, Provider<RestAdapter> restAdapterProvider) {
    return new DisciplePollApiFactory(module, restAdapterProvider);
  }
}
