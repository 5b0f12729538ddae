/*
 * Hands out ConversationService objects ready to use: get builds one, runs the held members
 * injector on it, and returns it, so callers never see an unfilled instance.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class ConversationService_Factory implements Factory<ConversationService> {
  private final MembersInjector<ConversationService> membersInjector;

  public ConversationService_Factory(MembersInjector<ConversationService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ConversationService get() {
    ConversationService instance = new ConversationService();
    // Skipping this would leave discipleApi null and make doWork throw.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ConversationService> create(MembersInjector<ConversationService> membersInjector) {
    return new ConversationService_Factory(membersInjector);
  }
}
