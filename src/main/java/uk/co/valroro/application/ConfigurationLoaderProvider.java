/*
 * Exposes ApiModule.provideConfigurationLoader as a Dagger factory for
 * Configuration.ConfigurationLoader with no other dependencies; each get() calls the module again
 * and a null loader raises a NullPointerException.
 */
package uk.co.valroro.application;

import uk.co.valroro.model.Configuration;

import dagger.internal.Factory;

public final class ConfigurationLoaderProvider implements Factory<Configuration.ConfigurationLoader> {
  private static final boolean $assertionsOff;

  private final ApiModule module;

  static {
    $assertionsOff = true;
  }

  public ConfigurationLoaderProvider(ApiModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public Configuration.ConfigurationLoader get() {
    Configuration.ConfigurationLoader provided = module.provideConfigurationLoader();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point equal to the constructor, giving callers the factory typed as Factory
   * rather than as this class.
   */
  public static Factory<Configuration.ConfigurationLoader> create(ApiModule module) {
    return new ConfigurationLoaderProvider(module);
  }
}
