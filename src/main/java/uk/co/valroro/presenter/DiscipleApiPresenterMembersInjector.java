/*
 * Injects a DiscipleApiPresenter's discipleApi and configuration fields from two providers. The
 * providers are checked by assert when the injector is built. injectMembers assigns the fields
 * directly, so those fields must be visible to this package.
 */
package uk.co.valroro.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.model.Configuration;

public final class DiscipleApiPresenterMembersInjector implements MembersInjector<DiscipleApiPresenter> {
  private final Provider<DiscipleApi> discipleApiProvider;
  private final Provider<Configuration> configurationProvider;

  public DiscipleApiPresenterMembersInjector(Provider<DiscipleApi> discipleApiProvider, Provider<Configuration> configurationProvider) {
    assert discipleApiProvider != null;
    this.discipleApiProvider = discipleApiProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public void injectMembers(DiscipleApiPresenter instance) {
    // A null presenter is rejected before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() call goes back to the provider, so whether presenters share one instance depends
    // on the provider's scope.
    instance.discipleApi = discipleApiProvider.get();
    instance.configuration = configurationProvider.get();
  }

  public static MembersInjector<DiscipleApiPresenter> create(Provider<DiscipleApi> discipleApiProvider, Provider<Configuration> configurationProvider) {
      return new DiscipleApiPresenterMembersInjector(discipleApiProvider, configurationProvider);
  }
}
