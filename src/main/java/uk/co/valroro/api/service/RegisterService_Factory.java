/*
 * Hands out RegisterService objects through the Factory interface, pairing construction with the
 * stored members injector so that context and discipleApi are set before the instance leaves get.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class RegisterService_Factory implements Factory<RegisterService> {
  private final MembersInjector<RegisterService> membersInjector;

  public RegisterService_Factory(MembersInjector<RegisterService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RegisterService get() {
    RegisterService instance = new RegisterService();
    // An exception from the injector propagates and no instance is returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RegisterService> create(MembersInjector<RegisterService> membersInjector) {
    return new RegisterService_Factory(membersInjector);
  }
}
