/*
 * Creates DeleteLikeService objects: get constructs one with new, lets the stored members injector
 * fill it, then returns it.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class DeleteLikeService_Factory implements Factory<DeleteLikeService> {
  private final MembersInjector<DeleteLikeService> membersInjector;

  public DeleteLikeService_Factory(MembersInjector<DeleteLikeService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public DeleteLikeService get() {
    DeleteLikeService instance = new DeleteLikeService();
    // Injection happens before the return, so callers never get an instance with unset injected
    // fields.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Only wraps the injector.
   */
  public static Factory<DeleteLikeService> create(MembersInjector<DeleteLikeService> membersInjector) {
    return new DeleteLikeService_Factory(membersInjector);
  }
}
