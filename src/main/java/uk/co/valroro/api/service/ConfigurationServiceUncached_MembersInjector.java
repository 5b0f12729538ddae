/*
 * Injects a ConfigurationServiceUncached in two steps: the supertype injector fills the
 * UncachedService fields, then the API client is taken from its provider.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.model.Configuration;

public final class ConfigurationServiceUncached_MembersInjector implements MembersInjector<ConfigurationServiceUncached> {
  private final MembersInjector<UncachedService<Configuration, Void>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public ConfigurationServiceUncached_MembersInjector(
      MembersInjector<UncachedService<Configuration, Void>> supertypeInjector,
      Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(ConfigurationServiceUncached instance) {
    // A null instance is rejected before either injector step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set first, so the subclass field is added to an object whose superclass
    // dependencies are already in place.
    supertypeInjector.injectMembers(instance);
    instance.discipleApi = discipleApiProvider.get();
  }

  /**
   * Static factory that builds the same injector as the public constructor.
   */
  public static MembersInjector<ConfigurationServiceUncached> create(
      MembersInjector<UncachedService<Configuration, Void>> supertypeInjector,
      Provider<DiscipleApi> discipleApiProvider) {
      return new ConfigurationServiceUncached_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
