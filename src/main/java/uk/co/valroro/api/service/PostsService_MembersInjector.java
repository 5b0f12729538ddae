/*
 * Wires a PostsService with three collaborators: the DiscipleApi for fetching, the PostDatabase
 * where fetched posts are stored, and the GoogleSignInHelper checked before app indexing. The
 * BaseService<Posts, GetPostsParams> injector runs first for the inherited fields, then each
 * provider is asked for a value in declaration order. create builds an injector from the four
 * arguments without further checks.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.GetPostsParams;
import uk.co.valroro.helpers.GoogleSignInHelper;
import uk.co.valroro.model.Posts;

public final class PostsService_MembersInjector implements MembersInjector<PostsService> {
  private final MembersInjector<BaseService<Posts, GetPostsParams>> supertypeInjector;
  private final javax.inject.Provider<DiscipleApi> discipleApiProvider;
  private final javax.inject.Provider<PostDatabase> postDatabaseProvider;
  private final javax.inject.Provider<GoogleSignInHelper> googleSignInHelperProvider;

  public PostsService_MembersInjector(
      MembersInjector<BaseService<Posts, GetPostsParams>> supertypeInjector,
      javax.inject.Provider<DiscipleApi> discipleApiProvider,
      javax.inject.Provider<PostDatabase> postDatabaseProvider,
      javax.inject.Provider<GoogleSignInHelper> googleSignInHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
    this.postDatabaseProvider = postDatabaseProvider;
    this.googleSignInHelperProvider = googleSignInHelperProvider;
  }

  @Override
  public void injectMembers(PostsService instance) {
    // A null instance throws NullPointerException here, before the supertype injector or any
    // provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.discipleApi = discipleApiProvider.get();
    instance.postDatabase = postDatabaseProvider.get();
    // PostsService.doWork calls this helper for every non-null, non-exclusive post, so it must be
    // set before posts are loaded.
    instance.googleSignInHelper = googleSignInHelperProvider.get();
  }

  public static MembersInjector<PostsService> create(
      MembersInjector<BaseService<Posts, GetPostsParams>> supertypeInjector,
      javax.inject.Provider<DiscipleApi> discipleApiProvider,
      javax.inject.Provider<PostDatabase> postDatabaseProvider,
      javax.inject.Provider<GoogleSignInHelper> googleSignInHelperProvider) {
    return new PostsService_MembersInjector(supertypeInjector, discipleApiProvider, postDatabaseProvider, googleSignInHelperProvider);
  }
}
