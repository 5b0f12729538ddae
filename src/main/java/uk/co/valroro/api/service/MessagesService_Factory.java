/*
 * Hands MessagesService objects to the dependency graph: get builds one and has the injector
 * stored by create fill it.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class MessagesService_Factory implements Factory<MessagesService> {
  private final MembersInjector<MessagesService> membersInjector;

  public MessagesService_Factory(MembersInjector<MessagesService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MessagesService get() {
    MessagesService instance = new MessagesService();
    // The injector passed to create decides which fields are set; this factory sets none itself.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MessagesService> create(MembersInjector<MessagesService> membersInjector) {
    return new MessagesService_Factory(membersInjector);
  }
}
