/*
 * Fills a CreateCommentService, whose supertype is UncachedService<CreateCommentResponse,
 * CreateCommentParams>: the supertype injector runs first for that inherited part, then the
 * DiscipleApi provider supplies the service's discipleApi field. The constructor and create only
 * store the two collaborators, so nothing is injected until injectMembers is called.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.CreateCommentParams;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.response.CreateCommentResponse;
import uk.co.valroro.application.Analytics;
import uk.co.valroro.logging.Logger2;

/**
 * Fills the UncachedService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class CreateCommentService_MembersInjector implements MembersInjector<CreateCommentService> {
  private final MembersInjector<UncachedService<CreateCommentResponse, CreateCommentParams>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public CreateCommentService_MembersInjector(MembersInjector<UncachedService<CreateCommentResponse, CreateCommentParams>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(CreateCommentService instance) {
    // Null is rejected with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Set by direct assignment, which needs discipleApi to be accessible from this package.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<CreateCommentService> create(MembersInjector<UncachedService<CreateCommentResponse, CreateCommentParams>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new CreateCommentService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
