/*
 * Fills an UpdateNotificationBlocksService. The supertype injector first sets what
 * UncachedService<Response, NotificationBlocksRequest> and its bases declare, then discipleApi
 * comes from its provider. doWork calls that field, so the service must not run a request before
 * injection ends.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import retrofit.client.Response;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.NotificationBlocksRequest;

/**
 * Fills the UncachedService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class UpdateNotificationBlocksService_MembersInjector implements MembersInjector<UpdateNotificationBlocksService> {
  private final MembersInjector<UncachedService<Response, NotificationBlocksRequest>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public UpdateNotificationBlocksService_MembersInjector(MembersInjector<UncachedService<Response, NotificationBlocksRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(UpdateNotificationBlocksService instance) {
    // A null target fails here, before either collaborator is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields are filled first, so the base part is complete before the subclass
    // field is written.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on each injection; its binding decides whether the DiscipleApi is
    // shared or fresh.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<UpdateNotificationBlocksService> create(MembersInjector<UncachedService<Response, NotificationBlocksRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new UpdateNotificationBlocksService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
