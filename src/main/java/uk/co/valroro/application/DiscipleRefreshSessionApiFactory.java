/*
 * Assembles a DiscipleRefreshSessionApi from three separate inputs, an Endpoint, an OkHttpClient
 * and a Converter, rather than from a shared RestAdapter, and hands it to Dagger through get().
 * All three providers are read afresh on every get(), and ApiModule.provideRefreshSessionApi turns
 * them into the api.
 */
package uk.co.valroro.application;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.Endpoint;
import retrofit.converter.Converter;

import uk.co.valroro.api.DiscipleRefreshSessionApi;

public final class DiscipleRefreshSessionApiFactory implements Factory<DiscipleRefreshSessionApi> {
  private final ApiModule module;

  private final Provider<Endpoint> endpointProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Converter> converterProvider;

  @Override
  public DiscipleRefreshSessionApi get() {
    return provideDiscipleRefreshSessionApi();
  }

  /**
   * Each field is stored after an assert, and that assert acts only when assertions are enabled.
   */
  public DiscipleRefreshSessionApiFactory(
      ApiModule module,
      Provider<Endpoint> endpointProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter> converterProvider) {
    assert module != null;
    this.module = module;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert converterProvider != null;
    this.converterProvider = converterProvider;
  }

  /**
   * Java evaluates arguments left to right, so the endpoint is fetched first, then the client,
   * then the converter. If one provider throws, the later providers and the module are never
   * called. A null result is turned into a NullPointerException.
   */
  public DiscipleRefreshSessionApi provideDiscipleRefreshSessionApi() {
    DiscipleRefreshSessionApi api =
        module.provideRefreshSessionApi(
            endpointProvider.get(), okHttpClientProvider.get(), converterProvider.get());
    if (api == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return api;
  }

  public static Factory<DiscipleRefreshSessionApi> create(
      ApiModule module,
      Provider<Endpoint> endpointProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter> converterProvider) {
    return new DiscipleRefreshSessionApiFactory(
        module, endpointProvider, okHttpClientProvider, converterProvider);
  }
}
