/*
 * Sets the dependencies of a PostService in place rather than through a constructor: the inherited
 * UncachedService part is handed to a separate injector, then the API client and the post database
 * are written into the instance's own fields.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Post;

/**
 * Fills the UncachedService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class PostService_MembersInjector implements MembersInjector<PostService> {
  /**
   * Typed on the exact parameterised supertype, so a PostService can be passed to it directly.
   */
  private final MembersInjector<UncachedService<Post, Long>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;
  private final Provider<PostDatabase> postDatabaseProvider;

  public PostService_MembersInjector(MembersInjector<UncachedService<Post, Long>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider, Provider<PostDatabase> postDatabaseProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
    this.postDatabaseProvider = postDatabaseProvider;
  }

  @Override
  public void injectMembers(PostService instance) {
    // Null is refused before any provider is asked, so nothing is created for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Direct field writes need discipleApi and postDatabase to stay non-private.
    instance.discipleApi = discipleApiProvider.get();
    instance.postDatabase = postDatabaseProvider.get();
  }

  public static MembersInjector<PostService> create(MembersInjector<UncachedService<Post, Long>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider, Provider<PostDatabase> postDatabaseProvider) {
    return new PostService_MembersInjector(supertypeInjector, discipleApiProvider, postDatabaseProvider);
  }
}
