/*
 * Sets up a ListCommentsService that returns Comments for ListCommentsParams. The UncachedService
 * injector handles inherited state, and then the DiscipleApi field is filled from its provider.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.ListCommentsParams;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.Comments;

/**
 * Fills the UncachedService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class ListCommentsService_MembersInjector implements MembersInjector<ListCommentsService> {
  /**
   * Typed on the parent class with the same Comments and ListCommentsParams arguments, so it can
   * only fill the members declared there.
   */
  private final MembersInjector<UncachedService<Comments, ListCommentsParams>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public ListCommentsService_MembersInjector(MembersInjector<UncachedService<Comments, ListCommentsParams>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(ListCommentsService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent members go in first, so if that injector throws, discipleApi is left unset.
    supertypeInjector.injectMembers(instance);
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<ListCommentsService> create(MembersInjector<UncachedService<Comments, ListCommentsParams>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new ListCommentsService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
