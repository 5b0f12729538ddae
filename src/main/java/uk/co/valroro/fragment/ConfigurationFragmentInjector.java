/*
 * Fills the configuration and discipleApi fields of a UserSettingsFragment after the
 * BaseSectionFragment injector has filled the inherited ones. Both values are fetched from their
 * providers again on every injectMembers call.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.model.Configuration;

public final class ConfigurationFragmentInjector implements MembersInjector<UserSettingsFragment> {
  private final MembersInjector<BaseSectionFragment> parentInjector;
  private final Provider<Configuration> configurationProvider;
  private final Provider<DiscipleApi> discipleApi;

  public ConfigurationFragmentInjector(
      MembersInjector<BaseSectionFragment> parentInjector,
      Provider<Configuration> configurationProvider,
      Provider<DiscipleApi> discipleApi) {  
    // The asserts take effect only with assertions enabled. Without them, a null provider surfaces
    // later as a NullPointerException inside injectMembers.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert discipleApi != null;
    this.discipleApi = discipleApi;
  }

  @Override
  public void injectMembers(UserSettingsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // The field receives a resolved Configuration. The registration fragment's injector, by
    // contrast, hands over a Configuration.ConfigurationLoader.
    instance.configuration = configurationProvider.get();
    instance.discipleApi = discipleApi.get();
  }

  public static MembersInjector<UserSettingsFragment> create(
      MembersInjector<BaseSectionFragment> parentInjector,
      Provider<Configuration> configurationProvider,
      Provider<DiscipleApi> discipleApi) {  
    return new ConfigurationFragmentInjector(parentInjector, configurationProvider, discipleApi);
  }

}
