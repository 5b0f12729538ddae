/*
 * Produces a DiscipleHubotChatApi by passing the RestAdapter from its provider to
 * ApiModule.provideHubotChatApi, whose name differs from this class's own provide method. Nothing
 * is cached, so each get() repeats both calls.
 */
package uk.co.valroro.application;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

import uk.co.valroro.api.DiscipleHubotChatApi;

public final class DiscipleHubotChatApiFactory implements Factory<DiscipleHubotChatApi> {
  private final ApiModule module;

  private final Provider<RestAdapter> restAdapterProvider;

  @Override
  public DiscipleHubotChatApi get() {
    return provideDiscipleHubotChatApi();
  }

  /**
   * The asserts act only when the JVM runs with assertions enabled. Otherwise a null argument is
   * stored, and it fails with NullPointerException on the first get().
   */
  public DiscipleHubotChatApiFactory(ApiModule module, Provider<RestAdapter> restAdapterProvider) {
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  public DiscipleHubotChatApi provideDiscipleHubotChatApi() {
    DiscipleHubotChatApi api = module.provideHubotChatApi(restAdapterProvider.get());
    if (api == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return api;
  }

  public static Factory<DiscipleHubotChatApi> create(
      ApiModule module, Provider<RestAdapter> restAdapterProvider) {
    return new DiscipleHubotChatApiFactory(module, restAdapterProvider);
  }
}
