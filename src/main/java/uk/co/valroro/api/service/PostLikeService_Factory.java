/*
 * Supplies PostLikeService objects to the dependency graph, building each one and letting the
 * injector from create set its fields.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Constructs with the no-argument constructor, then injects. Every call creates a new instance.
 */
public final class PostLikeService_Factory implements Factory<PostLikeService> {
  private final MembersInjector<PostLikeService> membersInjector;

  public PostLikeService_Factory(MembersInjector<PostLikeService> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public PostLikeService get() {
    PostLikeService instance = new PostLikeService();
    // Before injection, discipleApi is null, and doWork would fail on its getLike call.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PostLikeService> create(MembersInjector<PostLikeService> membersInjector) {
    return new PostLikeService_Factory(membersInjector);
  }
}
