/*
 * Supplies UserAccountService objects; get() builds one and fills it through the stored members
 * injector before returning it.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class UserAccountService_Factory implements Factory<UserAccountService> {
  private final MembersInjector<UserAccountService> membersInjector;

  public UserAccountService_Factory(MembersInjector<UserAccountService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public UserAccountService get() {
    UserAccountService instance = new UserAccountService();
    // Injection follows construction, so the constructor must not read injected fields; if the
    // injector throws, get() returns nothing.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UserAccountService> create(MembersInjector<UserAccountService> membersInjector) {
    return new UserAccountService_Factory(membersInjector);
  }
}
