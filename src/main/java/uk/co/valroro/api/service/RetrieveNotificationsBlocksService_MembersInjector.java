/*
 * Fills a RetrieveNotificationsBlocksService in place: the
 * UncachedService<NotificationBlocksResponse, Void> part goes to a separate injector, then the API
 * client from its provider is written into discipleApi, the one field the service declares.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.response.NotificationBlocksResponse;

/**
 * Fills the UncachedService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class RetrieveNotificationsBlocksService_MembersInjector implements MembersInjector<RetrieveNotificationsBlocksService> {
  /**
   * Accepts the subclass instance because the service is a subtype of this parameterised
   * UncachedService.
   */
  private final MembersInjector<UncachedService<NotificationBlocksResponse, Void>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public RetrieveNotificationsBlocksService_MembersInjector(MembersInjector<UncachedService<NotificationBlocksResponse, Void>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(RetrieveNotificationsBlocksService instance) {
    if (instance == null) {
      // Null is refused before the supertype injector runs.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The direct write needs discipleApi to stay non-private.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<RetrieveNotificationsBlocksService> create(MembersInjector<UncachedService<NotificationBlocksResponse, Void>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    // Static form of the constructor.
    return new RetrieveNotificationsBlocksService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
