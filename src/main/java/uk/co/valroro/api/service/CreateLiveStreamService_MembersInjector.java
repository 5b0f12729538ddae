/*
 * Fills a CreateLiveStreamService: first the supertype injector handles the
 * UncachedService<CreateLivestreamResponse, CreateLiveStreamRequest> part, then the provider's
 * DiscipleApi is written into discipleApi. Both collaborators are set once in the constructor and
 * used for each instance injected.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.CreateLiveStreamRequest;
import uk.co.valroro.api.response.CreateLivestreamResponse;

/**
 * Fills the UncachedService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class CreateLiveStreamService_MembersInjector implements MembersInjector<CreateLiveStreamService> {
  /**
   * Covers the inherited part; this injector never touches those fields itself.
   */
  private final MembersInjector<UncachedService<CreateLivestreamResponse, CreateLiveStreamRequest>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public CreateLiveStreamService_MembersInjector(MembersInjector<UncachedService<CreateLivestreamResponse, CreateLiveStreamRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(CreateLiveStreamService instance) {
    // Null is refused with a NullPointerException before any step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Direct assignment, so discipleApi must be accessible from this package; doWork calls
    // createLivestream through it.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<CreateLiveStreamService> create(MembersInjector<UncachedService<CreateLivestreamResponse, CreateLiveStreamRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new CreateLiveStreamService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
