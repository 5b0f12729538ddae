/*
 * Supplies PostsService objects: get creates one with new and hands it to the stored members
 * injector before returning it, so callers never receive an instance whose fields are still unset.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class PostsService_Factory implements Factory<PostsService> {
  private final MembersInjector<PostsService> membersInjector;

  public PostsService_Factory(MembersInjector<PostsService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public PostsService get() {
    PostsService instance = new PostsService();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PostsService> create(MembersInjector<PostsService> membersInjector) {
    // Static form of the constructor.
    return new PostsService_Factory(membersInjector);
  }
}
