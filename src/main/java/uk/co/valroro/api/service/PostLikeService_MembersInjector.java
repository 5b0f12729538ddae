/*
 * Wires a PostLikeService. The UncachedService<GetLikesResponse, GetLikesRequest> injector sets
 * the inherited members, and then the DiscipleApi used to ask for likes is assigned.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import java.util.List;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.GetLikesRequest;
import uk.co.valroro.api.response.GetLikesResponse;

/**
 * Fills the UncachedService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class PostLikeService_MembersInjector implements MembersInjector<PostLikeService> {
  private final MembersInjector<UncachedService<GetLikesResponse, GetLikesRequest>> supertypeInjector;
  /**
   * Asked once per injection; the DiscipleApi it returns stays in the service and is used for
   * every getLike call the service makes.
   */
  private final Provider<DiscipleApi> discipleApiProvider;

  public PostLikeService_MembersInjector(MembersInjector<UncachedService<GetLikesResponse, GetLikesRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(PostLikeService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Written directly to the field, which works because discipleApi is a protected field of a
    // class in the same package.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<PostLikeService> create(MembersInjector<UncachedService<GetLikesResponse, GetLikesRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new PostLikeService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
