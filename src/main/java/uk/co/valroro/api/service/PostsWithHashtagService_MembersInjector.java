/*
 * Injects a PostsWithHashtagService by handing it whole to the PostsService injector; the subclass
 * adds no injected fields, so every dependency it uses is set there.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.request.GetPostsParams;
import uk.co.valroro.model.Posts;

/**
 * Fills the PostsService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class PostsWithHashtagService_MembersInjector implements MembersInjector<PostsWithHashtagService> {
  /**
   * Accepts the subclass instance because a PostsWithHashtagService is a PostsService.
   */
  private final MembersInjector<PostsService> supertypeInjector;

  public PostsWithHashtagService_MembersInjector(MembersInjector<PostsService> supertypeInjector) {
    this.supertypeInjector = supertypeInjector;
  }

  @Override
  public void injectMembers(PostsWithHashtagService instance) {
    // Null is refused here, before the call is delegated.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
  }

  public static MembersInjector<PostsWithHashtagService> create(MembersInjector<PostsService> supertypeInjector) {
    return new PostsWithHashtagService_MembersInjector(supertypeInjector);
  }
}
