/*
 * Sets the fields of an existing GetMailingListService: the
 * UncachedService<GetMailingListResponse, Void> part goes through the parent injector, then
 * discipleApi comes from its provider.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.response.GetMailingListResponse;
import uk.co.valroro.application.DiscipleApplication;

/**
 * Fills the UncachedService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class GetMailingListService_MembersInjector implements MembersInjector<GetMailingListService> {
  /**
   * Handles the fields declared in UncachedService; this class writes only discipleApi.
   */
  private final MembersInjector<UncachedService<GetMailingListResponse, Void>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public GetMailingListService_MembersInjector(MembersInjector<UncachedService<GetMailingListResponse, Void>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(GetMailingListService instance) {
    // Null fails at once with a message, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is called once per injection; whether it returns the same DiscipleApi is up to
    // the provider.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<GetMailingListService> create(MembersInjector<UncachedService<GetMailingListResponse, Void>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new GetMailingListService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
