/*
 * Wires a LeaveConversationService. The injector for UncachedService<Response,
 * LeaveConversationParams> sets the inherited members, and then discipleApi is written straight
 * into the instance's field rather than through a setter.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import retrofit.client.Response;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.LeaveConversationParams;

/**
 * Fills the UncachedService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class LeaveConversationService_MembersInjector implements MembersInjector<LeaveConversationService> {
  private final MembersInjector<UncachedService<Response, LeaveConversationParams>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public LeaveConversationService_MembersInjector(MembersInjector<UncachedService<Response, LeaveConversationParams>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(LeaveConversationService instance) {
    // A null target is rejected here with a clear message, before either the parent injector or
    // the field write is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is called once per injection, so the instance gets whatever that provider
    // returns at this moment.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<LeaveConversationService> create(MembersInjector<UncachedService<Response, LeaveConversationParams>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new LeaveConversationService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
