/*
 * Gives the dependency graph LoginService objects by constructing one and running the injector
 * passed to create.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class LoginService_Factory implements Factory<LoginService> {
  private final MembersInjector<LoginService> membersInjector;

  public LoginService_Factory(MembersInjector<LoginService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public LoginService get() {
    LoginService instance = new LoginService();
    // Until this runs, discipleApi and context are null, and doWork would fail on its first call
    // through discipleApi.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LoginService> create(MembersInjector<LoginService> membersInjector) {
    return new LoginService_Factory(membersInjector);
  }
}
