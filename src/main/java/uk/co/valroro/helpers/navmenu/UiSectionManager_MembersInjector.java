/*
 * Fills three fields of an existing UiSectionManager from three providers kept since construction:
 * configLoader, tcManager and jsonConfig. Unlike the section injectors, it takes no supertype
 * injector, so only these three fields are set.
 */
package uk.co.valroro.helpers.navmenu;

import dagger.MembersInjector;

import uk.co.valroro.model.Configuration;

public final class UiSectionManager_MembersInjector implements MembersInjector<UiSectionManager> {
  private final javax.inject.Provider<Configuration.ConfigurationLoader> configLoaderProvider;

  /**
   * Supplies the TermsPolicyManager that goes into tcManager.
   */
  private final javax.inject.Provider<TermsPolicyManager> tcManagerProvider;

  private final javax.inject.Provider<JsonConfiguration> jsonConfigProvider;

  public UiSectionManager_MembersInjector(javax.inject.Provider<Configuration.ConfigurationLoader> configLoaderProvider, javax.inject.Provider<TermsPolicyManager> tcManagerProvider, javax.inject.Provider<JsonConfiguration> jsonConfigProvider) {  
    this.configLoaderProvider = configLoaderProvider;
    this.tcManagerProvider = tcManagerProvider;
    this.jsonConfigProvider = jsonConfigProvider;
  }

  /**
   * A null target throws before any provider is called. Fields are assigned in the order
   * configLoader, tcManager, jsonConfig, so a provider that throws leaves the later fields unset.
   */
  @Override public void injectMembers(UiSectionManager instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.configLoader = configLoaderProvider.get();
    instance.tcManager = tcManagerProvider.get();
    instance.jsonConfig = jsonConfigProvider.get();
  }

  public static MembersInjector<UiSectionManager> create(javax.inject.Provider<Configuration.ConfigurationLoader> configLoaderProvider, javax.inject.Provider<TermsPolicyManager> tcManagerProvider, javax.inject.Provider<JsonConfiguration> jsonConfigProvider) {  
    return new UiSectionManager_MembersInjector(configLoaderProvider, tcManagerProvider, jsonConfigProvider);
  }
}
