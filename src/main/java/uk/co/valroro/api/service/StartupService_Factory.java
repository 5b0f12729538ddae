/*
 * Supplies StartupService objects: get() builds one and passes it through the stored members
 * injector, so its fields are set before it is returned.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class StartupService_Factory implements Factory<StartupService> {
  private final MembersInjector<StartupService> membersInjector;

  public StartupService_Factory(MembersInjector<StartupService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public StartupService get() {
    StartupService instance = new StartupService();
    // Fields are set only after construction finishes; an injector failure stops get() from
    // returning.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<StartupService> create(MembersInjector<StartupService> membersInjector) {
    return new StartupService_Factory(membersInjector);
  }
}
