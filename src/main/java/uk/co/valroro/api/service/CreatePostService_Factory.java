/*
 * Produces CreatePostService objects: get constructs one with new, passes it to the held members
 * injector, and returns it filled.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class CreatePostService_Factory implements Factory<CreatePostService> {
  private final MembersInjector<CreatePostService> membersInjector;

  public CreatePostService_Factory(MembersInjector<CreatePostService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CreatePostService get() {
    // Relies on CreatePostService having a no-argument constructor reachable from this package.
    CreatePostService instance = new CreatePostService();
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * create only wraps the injector.
   */
  public static Factory<CreatePostService> create(MembersInjector<CreatePostService> membersInjector) {
    return new CreatePostService_Factory(membersInjector);
  }
}
