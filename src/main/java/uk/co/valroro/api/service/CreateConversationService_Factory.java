/*
 * Supplies ready CreateConversationService objects: get constructs one, lets the stored members
 * injector fill it, then returns it.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class CreateConversationService_Factory implements Factory<CreateConversationService> {
  private final MembersInjector<CreateConversationService> membersInjector;

  public CreateConversationService_Factory(MembersInjector<CreateConversationService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CreateConversationService get() {
    CreateConversationService instance = new CreateConversationService();
    // Injection must come before the return, or discipleApi would still be null when doWork calls
    // createConversation.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * create only stores the injector; it builds nothing.
   */
  public static Factory<CreateConversationService> create(MembersInjector<CreateConversationService> membersInjector) {
    return new CreateConversationService_Factory(membersInjector);
  }
}
