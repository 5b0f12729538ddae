/*
 * Fills a CreateLikeService in order: the supertype injector covers the
 * UncachedService<CreateLikeResponse, LikeParams> part, then discipleApi receives the provider's
 * DiscipleApi. The constructor and create just store the two collaborators, which are reused for
 * each instance.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.LikeParams;
import uk.co.valroro.api.response.CreateLikeResponse;
import uk.co.valroro.logging.Logger2;

/**
 * Fills the UncachedService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class CreateLikeService_MembersInjector implements MembersInjector<CreateLikeService> {
  private final MembersInjector<UncachedService<CreateLikeResponse, LikeParams>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public CreateLikeService_MembersInjector(MembersInjector<UncachedService<CreateLikeResponse, LikeParams>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(CreateLikeService instance) {
    // A null instance throws here, so neither step starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype first, so the inherited part is filled before the subclass field; the same order
    // holds in the sibling injectors.
    supertypeInjector.injectMembers(instance);
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<CreateLikeService> create(MembersInjector<UncachedService<CreateLikeResponse, LikeParams>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new CreateLikeService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
