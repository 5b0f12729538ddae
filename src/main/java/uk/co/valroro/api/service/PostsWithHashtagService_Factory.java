/*
 * Supplies PostsWithHashtagService objects, each built by new and then filled by the stored
 * members injector before get returns it.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class PostsWithHashtagService_Factory implements Factory<PostsWithHashtagService> {
  private final MembersInjector<PostsWithHashtagService> membersInjector;

  public PostsWithHashtagService_Factory(MembersInjector<PostsWithHashtagService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public PostsWithHashtagService get() {
    // The constructor is protected; this call compiles because the factory is in the same package.
    PostsWithHashtagService instance = new PostsWithHashtagService();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PostsWithHashtagService> create(MembersInjector<PostsWithHashtagService> membersInjector) {
    // Lets callers hold the result as the Factory interface type.
    return new PostsWithHashtagService_Factory(membersInjector);
  }
}
