/*
 * Fills the four service fields of PostListFragment. injectMembers rejects a null fragment, runs
 * the PagedListFragment<Post> injector for the superclass fields, then takes one PostsService,
 * PostLikeService, DeletePostService and ReportPostService from their providers and assigns them.
 * The constructor stores the base injector and the four providers; since the static block sets
 * assertionsOff to true, its null checks never throw and a null provider would only fail when get
 * is called on it. create is a static factory that forwards to the constructor.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.api.service.DeletePostService;
import uk.co.valroro.api.service.PostLikeService;
import uk.co.valroro.api.service.PostsService;
import uk.co.valroro.api.service.ReportPostService;
import uk.co.valroro.model.Post;

@SuppressWarnings("UnnecessaryFullyQualifiedName")
public final class PostListFragmentInjector implements MembersInjector<PostListFragment> {
  /**
   * Injector for the generic superclass, typed to Post to match PostListFragment's parent class.
   */
  private final MembersInjector<PagedListFragment<Post>> baseInjector;
  private final Provider<PostsService> postsServiceProvider;
  private final Provider<PostLikeService> postLikeServiceProvider;
  private final Provider<DeletePostService> deletePostServiceProvider;
  private final Provider<ReportPostService> reportPostServiceProvider;

  public PostListFragmentInjector(MembersInjector<PagedListFragment<Post>> baseInjector,
      Provider<PostsService> postsServiceProvider, Provider<PostLikeService> postLikeServiceProvider,
      Provider<DeletePostService> deletePostServiceProvider, Provider<ReportPostService> reportPostServiceProvider) {
    if (!assertionsOff && baseInjector == null) {
      throw new AssertionError();
    }
    this.baseInjector = baseInjector;
    if (!assertionsOff && postsServiceProvider == null) {
      throw new AssertionError();
    }
    this.postsServiceProvider = postsServiceProvider;
    if (!assertionsOff && postLikeServiceProvider == null) {
      throw new AssertionError();
    }
    this.postLikeServiceProvider = postLikeServiceProvider;
    if (!assertionsOff && deletePostServiceProvider == null) {
      throw new AssertionError();
    }
    this.deletePostServiceProvider = deletePostServiceProvider;
    if (!assertionsOff && reportPostServiceProvider == null) {
      throw new AssertionError();
    }
    this.reportPostServiceProvider = reportPostServiceProvider;
  }

  @Override
  public void injectMembers(PostListFragment instance) {
    if (instance == null) {
      // A null fragment is rejected before any injector or provider runs.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields first, so everything PagedListFragment needs is set before this class's
    // four services.
    baseInjector.injectMembers(instance);
    instance.postsService = postsServiceProvider.get();
    instance.postLikeService = postLikeServiceProvider.get();
    instance.deletePostService = deletePostServiceProvider.get();
    instance.reportPostService = reportPostServiceProvider.get();
  }

  public static MembersInjector<PostListFragment> create(MembersInjector<PagedListFragment<Post>> baseInjector,

      Provider<PostsService> postsServiceProvider, Provider<PostLikeService> postLikeServiceProvider,
      Provider<DeletePostService> deletePostServiceProvider, Provider<ReportPostService> reportPostServiceProvider) {    return new PostListFragmentInjector(baseInjector, postsServiceProvider, postLikeServiceProvider, deletePostServiceProvider, reportPostServiceProvider);
  }
  
  static {
    // The static initialiser runs once per class load; with the flag true, each constructor check
    // is skipped.
    assertionsOff = true;  }
  private static final boolean assertionsOff;
}
