/*
 * Injects a ConfigurationService in two steps: the supertype injector handles the BaseService
 * fields, then the API client is taken from its provider.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.model.Configuration;

public final class ConfigurationService_MembersInjector implements MembersInjector<ConfigurationService> {
  private final MembersInjector<BaseService<Configuration, Void>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public ConfigurationService_MembersInjector(
      MembersInjector<BaseService<Configuration, Void>> supertypeInjector,
      Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(ConfigurationService instance) {
    // A null instance is rejected before either injector step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields are filled first; the subclass's own field follows.
    supertypeInjector.injectMembers(instance);
    instance.discipleApi = discipleApiProvider.get();
  }

  /**
   * Static factory that builds the same injector as the public constructor.
   */
  public static MembersInjector<ConfigurationService> create(
      MembersInjector<BaseService<Configuration, Void>> supertypeInjector,
      Provider<DiscipleApi> discipleApiProvider) {
      return new ConfigurationService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
