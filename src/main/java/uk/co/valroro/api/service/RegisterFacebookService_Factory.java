/*
 * Hands out RegisterFacebookService objects through the Factory interface; each one passes through
 * the stored members injector before get returns, so no caller receives it half set up.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class RegisterFacebookService_Factory implements Factory<RegisterFacebookService> {
  private final MembersInjector<RegisterFacebookService> membersInjector;

  public RegisterFacebookService_Factory(MembersInjector<RegisterFacebookService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RegisterFacebookService get() {
    RegisterFacebookService instance = new RegisterFacebookService();
    // If the injector throws, get throws too and no instance is returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RegisterFacebookService> create(MembersInjector<RegisterFacebookService> membersInjector) {
    return new RegisterFacebookService_Factory(membersInjector);
  }
}
