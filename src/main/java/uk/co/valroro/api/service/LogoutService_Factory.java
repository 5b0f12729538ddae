/*
 * Builds LogoutService objects on demand: each get constructs one and hands it to the injector
 * stored by create.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class LogoutService_Factory implements Factory<LogoutService> {
  private final MembersInjector<LogoutService> membersInjector;

  public LogoutService_Factory(MembersInjector<LogoutService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public LogoutService get() {
    LogoutService instance = new LogoutService();
    // Injection happens before the return, so the returned service already has its fields set.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LogoutService> create(MembersInjector<LogoutService> membersInjector) {
    return new LogoutService_Factory(membersInjector);
  }
}
