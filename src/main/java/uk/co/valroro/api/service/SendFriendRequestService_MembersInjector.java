/*
 * Fills the fields of a SendFriendRequestService. The supertype injector first sets what
 * BaseService<SendFriendRequestResponse, SendFriendRequestParams> declares, then discipleApi is
 * taken from its provider. The constructor and create() only store these two collaborators; all
 * the work is in injectMembers.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.SendFriendRequestParams;
import uk.co.valroro.api.response.SendFriendRequestResponse;
import uk.co.valroro.application.Analytics;

/**
 * Fills the BaseService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class SendFriendRequestService_MembersInjector implements MembersInjector<SendFriendRequestService> {
  private final MembersInjector<BaseService<SendFriendRequestResponse, SendFriendRequestParams>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public SendFriendRequestService_MembersInjector(MembersInjector<BaseService<SendFriendRequestResponse, SendFriendRequestParams>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(SendFriendRequestService instance) {
    // A null target fails here, before either collaborator is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields are set before the subclass field, so the base part is complete before
    // discipleApi is written.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on each call; whether it hands back a shared or a fresh DiscipleApi
    // depends on how it is bound.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<SendFriendRequestService> create(MembersInjector<BaseService<SendFriendRequestResponse, SendFriendRequestParams>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new SendFriendRequestService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
