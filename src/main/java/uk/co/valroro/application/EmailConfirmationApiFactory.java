/*
 * Turns the RestAdapter from its provider into an EmailConfirmationApi via
 * ApiModule.provideEmailConfirmationApi, and serves it as Dagger's Factory for that type. Each
 * get() goes through the provider and the module again.
 */
package uk.co.valroro.application;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

import uk.co.valroro.api.EmailConfirmationApi;

public final class EmailConfirmationApiFactory implements Factory<EmailConfirmationApi> {
  private final ApiModule module;

  private final Provider<RestAdapter> restAdapterProvider;

  @Override
  public EmailConfirmationApi get() {
    return provideEmailConfirmationApi();
  }

  public EmailConfirmationApiFactory(ApiModule module, Provider<RestAdapter> restAdapterProvider) {
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  /**
   * A null from the module is refused with NullPointerException, so get() either returns a usable
   * api or throws.
   */
  public EmailConfirmationApi provideEmailConfirmationApi() {
    EmailConfirmationApi api = module.provideEmailConfirmationApi(restAdapterProvider.get());
    if (api == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return api;
  }

  /**
   * Same as calling the constructor; the result is typed only as Factory.
   */
  public static Factory<EmailConfirmationApi> create(
      ApiModule module, Provider<RestAdapter> restAdapterProvider) {
    return new EmailConfirmationApiFactory(module, restAdapterProvider);
  }
}
