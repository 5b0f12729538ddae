/*
 * Builds a ConfigurationServiceUncached with its protected no-argument constructor and then runs
 * the members injector, so each get() returns a new instance.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ConfigurationServiceUncached_Factory implements Factory<ConfigurationServiceUncached> {
  private final MembersInjector<ConfigurationServiceUncached> membersInjector;

  public ConfigurationServiceUncached_Factory(MembersInjector<ConfigurationServiceUncached> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ConfigurationServiceUncached get() {
    ConfigurationServiceUncached instance = new ConfigurationServiceUncached();
    // Injection must come after construction; until this call, fields such as the API client are
    // null.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ConfigurationServiceUncached> create(MembersInjector<ConfigurationServiceUncached> membersInjector) {
    return new ConfigurationServiceUncached_Factory(membersInjector);
  }
}
