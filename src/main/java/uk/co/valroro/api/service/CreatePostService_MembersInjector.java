/*
 * Fills a CreatePostService: the supertype injector first covers the
 * UncachedService<CreatePostResponse, CreatePostRequest> part, then discipleApi receives the
 * provider's DiscipleApi. Both collaborators are stored at construction and reused for each
 * instance, and the order keeps inherited members filled before the subclass field.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.CreatePostRequest;
import uk.co.valroro.api.response.CreatePostResponse;
import uk.co.valroro.application.Analytics;
import uk.co.valroro.logging.Logger2;

/**
 * Fills the UncachedService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class CreatePostService_MembersInjector implements MembersInjector<CreatePostService> {
  private final MembersInjector<UncachedService<CreatePostResponse, CreatePostRequest>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public CreatePostService_MembersInjector(MembersInjector<UncachedService<CreatePostResponse, CreatePostRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(CreatePostService instance) {
    // Refuses a null instance before either step, throwing a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Plain field assignment; discipleApi must stay non-private and in this package for this line
    // to compile.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<CreatePostService> create(MembersInjector<UncachedService<CreatePostResponse, CreatePostRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new CreatePostService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
