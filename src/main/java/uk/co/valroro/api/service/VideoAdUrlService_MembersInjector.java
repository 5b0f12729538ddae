/*
 * Fills a VideoAdUrlService: the supertype injector first sets what
 * UncachedService<VideoAdResponse, Long> and its bases declare, then discipleApi comes from its
 * provider. doWork depends on that field, so injection must come before the first request.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.response.VideoAdResponse;

/**
 * Fills the UncachedService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class VideoAdUrlService_MembersInjector implements MembersInjector<VideoAdUrlService> {
  private final MembersInjector<UncachedService<VideoAdResponse, Long>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public VideoAdUrlService_MembersInjector(MembersInjector<UncachedService<VideoAdResponse, Long>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(VideoAdUrlService instance) {
    // A null target is rejected before any collaborator is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class is filled before the subclass field.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on each injection; whether the API object is shared depends on its
    // binding.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<VideoAdUrlService> create(MembersInjector<UncachedService<VideoAdResponse, Long>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new VideoAdUrlService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
