/*
 * Provides PasswordResetService objects, each built and then handed to the injector stored by
 * create.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class PasswordResetService_Factory implements Factory<PasswordResetService> {
  private final MembersInjector<PasswordResetService> membersInjector;

  public PasswordResetService_Factory(MembersInjector<PasswordResetService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public PasswordResetService get() {
    PasswordResetService instance = new PasswordResetService();
    // Fields are filled after construction, so the service's constructor cannot use them.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PasswordResetService> create(MembersInjector<PasswordResetService> membersInjector) {
    return new PasswordResetService_Factory(membersInjector);
  }
}
