/*
 * Supplies a DiscipleAnalyticsApi to Dagger by asking ApiModule to build one from a RestAdapter
 * pulled from its provider on each get() call. A null result from the module is turned into a
 * NullPointerException rather than handed to the caller.
 */
package uk.co.valroro.application;

import retrofit.RestAdapter;

import javax.inject.Provider;

import dagger.internal.Factory;
import uk.co.valroro.api.DiscipleAnalyticsApi;

public final class AnalyticsApiProvider implements Factory<DiscipleAnalyticsApi> {
  private static final boolean $assertionsOff;

  private final ApiModule module;
  private final Provider<RestAdapter> restAdapterProvider;

  static {
    // Fixed at true when the class loads, so the constructor's null checks below never throw.
    $assertionsOff = true;
  }

  public AnalyticsApiProvider(ApiModule module, Provider<RestAdapter> restAdapterProvider) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsOff && restAdapterProvider == null) {
      throw new AssertionError();
    }
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public DiscipleAnalyticsApi get() {
    DiscipleAnalyticsApi provided = module.provideAnalyticsApi(restAdapterProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DiscipleAnalyticsApi> create(ApiModule module, Provider<RestAdapter> restAdapterProvider) {
    return new AnalyticsApiProvider(module, restAdapterProvider);
  }
}
