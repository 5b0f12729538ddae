/*
 * Supplies DeleteCommentService objects: get builds one with the no-argument constructor, runs the
 * held members injector on it, and returns it only once filled.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class DeleteCommentService_Factory implements Factory<DeleteCommentService> {
  private final MembersInjector<DeleteCommentService> membersInjector;

  public DeleteCommentService_Factory(MembersInjector<DeleteCommentService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public DeleteCommentService get() {
    // Needs DeleteCommentService to keep a no-argument constructor visible from this package.
    DeleteCommentService instance = new DeleteCommentService();
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * create wraps the injector and builds nothing.
   */
  public static Factory<DeleteCommentService> create(MembersInjector<DeleteCommentService> membersInjector) {
    return new DeleteCommentService_Factory(membersInjector);
  }
}
