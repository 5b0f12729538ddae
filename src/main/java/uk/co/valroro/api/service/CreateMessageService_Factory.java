/*
 * Hands out CreateMessageService objects: get builds one with the no-argument constructor, fills
 * it with the stored members injector, and returns it.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class CreateMessageService_Factory implements Factory<CreateMessageService> {
  private final MembersInjector<CreateMessageService> membersInjector;

  public CreateMessageService_Factory(MembersInjector<CreateMessageService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CreateMessageService get() {
    CreateMessageService instance = new CreateMessageService();
    // Must run before the return: CreateMessageService declares no constructor, so discipleApi
    // stays null until injection.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CreateMessageService> create(MembersInjector<CreateMessageService> membersInjector) {
    return new CreateMessageService_Factory(membersInjector);
  }
}
