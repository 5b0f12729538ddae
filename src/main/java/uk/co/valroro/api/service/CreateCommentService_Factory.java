/*
 * Builds CreateCommentService objects on demand: get calls the no-argument constructor, lets the
 * held members injector fill the instance, and only then returns it.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class CreateCommentService_Factory implements Factory<CreateCommentService> {
  /**
   * Shared by every get call; the factory keeps no other state.
   */
  private final MembersInjector<CreateCommentService> membersInjector;

  public CreateCommentService_Factory(MembersInjector<CreateCommentService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CreateCommentService get() {
    CreateCommentService instance = new CreateCommentService();
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Wraps the given injector without calling it.
   */
  public static Factory<CreateCommentService> create(MembersInjector<CreateCommentService> membersInjector) {
    return new CreateCommentService_Factory(membersInjector);
  }
}
