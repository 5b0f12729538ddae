/*
 * Injects a WallFragment. The PostListFragment injector runs first, then four services are
 * resolved from their providers and stored on the fragment. The constructor keeps only the
 * providers, so each injection asks them afresh and the fragment receives whatever each binding
 * yields at that moment.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.service.HashtagFollowingService;
import uk.co.valroro.api.service.PostsService;
import uk.co.valroro.api.service.PostsWithHashtagService;
import uk.co.valroro.application.analytics.PostTracker;

/**
 * The parent works on PostListFragment, so WallFragment must be a subtype of it for the parent
 * call to compile.
 */
public final class HashtagPostsFragmentInjector implements MembersInjector<WallFragment> {
  private final MembersInjector<PostListFragment> parentInjector;
  private final Provider<PostsService> postsService;
  private final Provider<PostsWithHashtagService> postsWithHashtagService;
  /**
   * Despite its name, this field holds the provider of the PostTracker.
   */
  private final Provider<PostTracker> hashtagStore;
  private final Provider<HashtagFollowingService> hashtagFollowingService;

  public HashtagPostsFragmentInjector(
      MembersInjector<PostListFragment> parentInjector,
      Provider<PostsService> postsService,
      Provider<PostsWithHashtagService> postsWithHashtagService,
      Provider<PostTracker> hashtagStore,
      Provider<HashtagFollowingService> hashtagFollowingService) {  
    // These asserts run only when assertions are enabled. Otherwise a null provider is accepted
    // here and throws only once injectMembers calls get().
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert postsService != null;
    this.postsService = postsService;
    assert postsWithHashtagService != null;
    this.postsWithHashtagService = postsWithHashtagService;
    assert hashtagStore != null;
    this.hashtagStore = hashtagStore;
    assert hashtagFollowingService != null;
    this.hashtagFollowingService = hashtagFollowingService;
  }

  @Override
  public void injectMembers(WallFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs before the four assignments below, so the inherited PostListFragment fields are already
    // set when these are written. If it throws, none of the four fields change.
    parentInjector.injectMembers(instance);
    // The field names do not follow the provider names. postsService gets the PostsService, and
    // hashtagsService gets the PostsWithHashtagService. postTracker gets the PostTracker from
    // hashtagStore, and followingService gets the HashtagFollowingService.
    instance.postsService = postsService.get();
    instance.hashtagsService = postsWithHashtagService.get();
    instance.postTracker = hashtagStore.get();
    instance.followingService = hashtagFollowingService.get();
  }

  public static MembersInjector<WallFragment> create(
      MembersInjector<PostListFragment> parentInjector,
      Provider<PostsService> postsService,
      Provider<PostsWithHashtagService> postsWithHashtagService,
      Provider<PostTracker> hashtagStore,
      Provider<HashtagFollowingService> hashtagFollowingService) {  
    // The arguments keep the constructor's order. All four providers have distinct type arguments,
    // so a swap is caught at compile time.
    return new HashtagPostsFragmentInjector(
        parentInjector, 
        postsService, 
        postsWithHashtagService, 
        hashtagStore, 
        hashtagFollowingService);
  }

}
