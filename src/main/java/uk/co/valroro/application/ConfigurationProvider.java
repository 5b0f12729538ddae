/*
 * Produces the app's Configuration by passing the Application, a Gson instance and a
 * ConfigurationService to ApiModule.provideConfiguration. The module and the three providers are
 * fixed at construction, while the three dependency values are resolved anew on each get(), so
 * nothing is fetched until a Configuration is actually requested. A null Configuration from the
 * module stops with a NullPointerException.
 */
package uk.co.valroro.application;

import android.app.Application;

import uk.co.valroro.api.service.ConfigurationService;
import uk.co.valroro.model.Configuration;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ConfigurationProvider implements Factory<Configuration> {
  private static final boolean $assertionsOff;

  private final ApiModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<com.google.gson.Gson> gsonProvider;
  private final Provider<ConfigurationService> configurationServiceProvider;

  static {
    // Constant true, which disables all four constructor null checks.
    $assertionsOff = true;
  }

  public ConfigurationProvider(ApiModule module,
                               Provider<Application> applicationProvider,
                               Provider<com.google.gson.Gson> gsonProvider,
                               Provider<ConfigurationService> configurationServiceProvider) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsOff && applicationProvider == null) {
      throw new AssertionError();
    }
    this.applicationProvider = applicationProvider;
    if (!$assertionsOff && gsonProvider == null) {
      throw new AssertionError();
    }
    this.gsonProvider = gsonProvider;
    if (!$assertionsOff && configurationServiceProvider == null) {
      throw new AssertionError();
    }
    this.configurationServiceProvider = configurationServiceProvider;
  }

  @Override
  public Configuration get() {
    // Arguments are evaluated left to right, so the Application provider runs first, then Gson,
    // then the service; a provider that throws stops the later ones from being asked.
    Configuration provided = module.provideConfiguration(applicationProvider.get(), gsonProvider.get(), configurationServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Configuration> create(ApiModule module,
                                              Provider<Application> applicationProvider,
                                              Provider<com.google.gson.Gson> gsonProvider,
                                              Provider<ConfigurationService> configurationServiceProvider) {
    return new ConfigurationProvider(module, applicationProvider, gsonProvider, configurationServiceProvider);
  }
}
