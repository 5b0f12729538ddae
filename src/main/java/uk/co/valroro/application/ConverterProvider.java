/*
 * Supplies the Retrofit Converter by handing a Gson obtained from gsonProvider to
 * ApiModule.provideConverter on each get(), so the converter uses whichever Gson the provider
 * returns at that moment.
 */
package uk.co.valroro.application;

import retrofit.converter.Converter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ConverterProvider implements Factory<Converter> {
  private static final boolean $assertionsOff;

  private final ApiModule module;
  private final Provider<com.google.gson.Gson> gsonProvider;

  static {
    $assertionsOff = true;
  }

  public ConverterProvider(ApiModule module, Provider<com.google.gson.Gson> gsonProvider) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsOff && gsonProvider == null) {
      throw new AssertionError();
    }
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Converter get() {
    // No converter is cached here; repeated get() calls reach the module every time, so any single
    // shared instance has to come from outside this class.
    Converter provided = module.provideConverter(gsonProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Converter> create(ApiModule module, Provider<com.google.gson.Gson> gsonProvider) {
    return new ConverterProvider(module, gsonProvider);
  }
}
