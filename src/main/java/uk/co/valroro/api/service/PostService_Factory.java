/*
 * Supplies ready PostService objects to whatever asks this Factory: get pairs a plain constructor
 * call with the stored members injector, so the two steps always happen together.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class PostService_Factory implements Factory<PostService> {
  private final MembersInjector<PostService> membersInjector;

  public PostService_Factory(MembersInjector<PostService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public PostService get() {
    PostService instance = new PostService();
    // Skipping this would return a PostService whose injected fields are still unset.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PostService> create(MembersInjector<PostService> membersInjector) {
    return new PostService_Factory(membersInjector);
  }
}
