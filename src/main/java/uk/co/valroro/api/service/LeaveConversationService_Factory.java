/*
 * Hands LeaveConversationService objects to the dependency graph: create wraps a members injector,
 * and each get call builds a service and has that injector fill its fields before returning it.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class LeaveConversationService_Factory implements Factory<LeaveConversationService> {
  private final MembersInjector<LeaveConversationService> membersInjector;

  public LeaveConversationService_Factory(MembersInjector<LeaveConversationService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public LeaveConversationService get() {
    LeaveConversationService instance = new LeaveConversationService();
    // The service is returned only after this call, so callers never receive one whose injected
    // fields are still unset.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LeaveConversationService> create(MembersInjector<LeaveConversationService> membersInjector) {
    return new LeaveConversationService_Factory(membersInjector);
  }
}
