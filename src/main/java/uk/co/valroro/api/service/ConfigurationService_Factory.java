/*
 * Builds a ConfigurationService with its protected constructor and then runs the members injector,
 * so each get() returns a new instance.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ConfigurationService_Factory implements Factory<ConfigurationService> {
  private final MembersInjector<ConfigurationService> membersInjector;

  public ConfigurationService_Factory(MembersInjector<ConfigurationService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ConfigurationService get() {
    ConfigurationService instance = new ConfigurationService();
    // Until this call, both the API client and the BaseService dependency fields are null.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ConfigurationService> create(MembersInjector<ConfigurationService> membersInjector) {
    return new ConfigurationService_Factory(membersInjector);
  }
}
