/*
 * Supplies UpdateUserAccountService objects; get() builds one and passes it through the stored
 * members injector, so its fields are ready before the caller sees it.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class UpdateUserAccountService_Factory implements Factory<UpdateUserAccountService> {
  private final MembersInjector<UpdateUserAccountService> membersInjector;

  public UpdateUserAccountService_Factory(MembersInjector<UpdateUserAccountService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public UpdateUserAccountService get() {
    UpdateUserAccountService instance = new UpdateUserAccountService();
    // The constructor runs before injection and cannot use injected fields; an injector failure
    // stops get() from returning.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UpdateUserAccountService> create(MembersInjector<UpdateUserAccountService> membersInjector) {
    return new UpdateUserAccountService_Factory(membersInjector);
  }
}
