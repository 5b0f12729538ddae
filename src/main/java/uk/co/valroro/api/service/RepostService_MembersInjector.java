/*
 * Fills a RepostService in place: the UncachedService<CreatePostResponse, RepostRequest> part goes
 * to a separate injector, then the API client from its provider is written into discipleApi.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.RepostRequest;
import uk.co.valroro.api.response.CreatePostResponse;
import uk.co.valroro.logging.Logger2;

/**
 * Fills the UncachedService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class RepostService_MembersInjector implements MembersInjector<RepostService> {
  /**
   * Typed on the parameterised supertype so a RepostService can be passed straight in.
   */
  private final MembersInjector<UncachedService<CreatePostResponse, RepostRequest>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public RepostService_MembersInjector(MembersInjector<UncachedService<CreatePostResponse, RepostRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(RepostService instance) {
    if (instance == null) {
      // Null is refused before any injection begins.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // If the provider throws, discipleApi stays unset while the supertype part is already filled.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<RepostService> create(MembersInjector<UncachedService<CreatePostResponse, RepostRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    // Static form of the constructor.
    return new RepostService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
