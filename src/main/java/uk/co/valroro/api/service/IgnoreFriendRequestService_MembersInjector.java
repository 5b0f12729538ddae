/*
 * Sets the fields of an existing IgnoreFriendRequestService: the UncachedService<Participant,
 * Participant> part goes through the parent injector, then discipleApi comes from its provider.
 * IgnoreFriendRequestService_Factory runs it on each object it builds.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.model.Participant;

/**
 * Fills the UncachedService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class IgnoreFriendRequestService_MembersInjector implements MembersInjector<IgnoreFriendRequestService> {
  /**
   * Covers the parent-class fields; this class writes only discipleApi.
   */
  private final MembersInjector<UncachedService<Participant, Participant>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public IgnoreFriendRequestService_MembersInjector(MembersInjector<UncachedService<Participant, Participant>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(IgnoreFriendRequestService instance) {
    // Null fails fast with a message, before any injector or provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // doWork calls discipleApi directly, so it must be set before the service is used.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<IgnoreFriendRequestService> create(MembersInjector<UncachedService<Participant, Participant>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new IgnoreFriendRequestService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
