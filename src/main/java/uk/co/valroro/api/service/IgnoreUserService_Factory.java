/*
 * Supplies IgnoreUserService objects: get builds one with new and hands it to the members
 * injector, which sets discipleApi before it is returned.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class IgnoreUserService_Factory implements Factory<IgnoreUserService> {
  private final MembersInjector<IgnoreUserService> membersInjector;

  public IgnoreUserService_Factory(MembersInjector<IgnoreUserService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public IgnoreUserService get() {
    // The default constructor runs, since the class declares none; its fields are set on the next
    // line.
    IgnoreUserService instance = new IgnoreUserService();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<IgnoreUserService> create(MembersInjector<IgnoreUserService> membersInjector) {
    return new IgnoreUserService_Factory(membersInjector);
  }
}
