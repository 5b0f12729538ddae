/*
 * Fills a RecentPostsService in place: the BaseService part is handed to an injector typed on
 * BaseService<Posts, RecentPostsParams>, and then the API client is written into discipleApi.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.model.Posts;
import uk.co.valroro.api.request.RecentPostsParams;

/**
 * Fills the BaseService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class RecentPostsService_MembersInjector implements MembersInjector<RecentPostsService> {
  /**
   * Typed on the parameterised supertype so the subclass instance can be passed straight in.
   */
  private final MembersInjector<BaseService<Posts, RecentPostsParams>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public RecentPostsService_MembersInjector(MembersInjector<BaseService<Posts, RecentPostsParams>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(RecentPostsService instance) {
    // Null is refused before any injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The direct write needs discipleApi to stay non-private; doWork calls getRecentPosts on it.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<RecentPostsService> create(MembersInjector<BaseService<Posts, RecentPostsParams>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new RecentPostsService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
