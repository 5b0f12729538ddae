/*
 * Creates CreateLikeService objects through get, which builds one with new and runs the held
 * members injector on it before returning, so the instance leaves fully filled.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class CreateLikeService_Factory implements Factory<CreateLikeService> {
  private final MembersInjector<CreateLikeService> membersInjector;

  public CreateLikeService_Factory(MembersInjector<CreateLikeService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CreateLikeService get() {
    // Requires CreateLikeService to keep a no-argument constructor visible from this package.
    CreateLikeService instance = new CreateLikeService();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CreateLikeService> create(MembersInjector<CreateLikeService> membersInjector) {
    return new CreateLikeService_Factory(membersInjector);
  }
}
