/*
 * Supplies LoginFacebookService objects: create stores the members injector, and get constructs a
 * service and injects it before returning it.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class LoginFacebookService_Factory implements Factory<LoginFacebookService> {
  private final MembersInjector<LoginFacebookService> membersInjector;

  public LoginFacebookService_Factory(MembersInjector<LoginFacebookService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public LoginFacebookService get() {
    LoginFacebookService instance = new LoginFacebookService();
    // The injector passed to create decides which fields get set; the matching members injector
    // sets discipleApi, userAccountService and context.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LoginFacebookService> create(MembersInjector<LoginFacebookService> membersInjector) {
    return new LoginFacebookService_Factory(membersInjector);
  }
}
