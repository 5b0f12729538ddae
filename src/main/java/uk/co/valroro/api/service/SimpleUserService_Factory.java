/*
 * Supplies SimpleUserService objects; get() builds one and fills its fields through the stored
 * members injector before handing it out.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class SimpleUserService_Factory implements Factory<SimpleUserService> {
  private final MembersInjector<SimpleUserService> membersInjector;

  public SimpleUserService_Factory(MembersInjector<SimpleUserService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public SimpleUserService get() {
    SimpleUserService instance = new SimpleUserService();
    // The constructor runs before injection, so it cannot use discipleApi; an exception here means
    // get() returns nothing.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SimpleUserService> create(MembersInjector<SimpleUserService> membersInjector) {
    return new SimpleUserService_Factory(membersInjector);
  }
}
