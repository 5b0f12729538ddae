/*
 * Hands out DeletePostService objects: get calls the no-argument constructor, runs the held
 * members injector over the result, and returns it.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class DeletePostService_Factory implements Factory<DeletePostService> {
  /**
   * The one collaborator, reused by every get call.
   */
  private final MembersInjector<DeletePostService> membersInjector;

  public DeletePostService_Factory(MembersInjector<DeletePostService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public DeletePostService get() {
    DeletePostService instance = new DeletePostService();
    // Filling happens before the return, so no caller sees a half-built instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DeletePostService> create(MembersInjector<DeletePostService> membersInjector) {
    return new DeletePostService_Factory(membersInjector);
  }
}
