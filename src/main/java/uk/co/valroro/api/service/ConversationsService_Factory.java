/*
 * Produces filled ConversationsService objects: get constructs one with new and hands it to the
 * stored members injector before returning it.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class ConversationsService_Factory implements Factory<ConversationsService> {
  private final MembersInjector<ConversationsService> membersInjector;

  public ConversationsService_Factory(MembersInjector<ConversationsService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ConversationsService get() {
    ConversationsService instance = new ConversationsService();
    // Without this, discipleApi stays null and doWork fails at once.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * create only wraps the injector; no instance is built until get is called.
   */
  public static Factory<ConversationsService> create(MembersInjector<ConversationsService> membersInjector) {
    return new ConversationsService_Factory(membersInjector);
  }
}
