/*
 * Sets the fields of an existing HashtagFollowingService: the
 * UncachedService<HashTagFollowingResponse, Void> part goes through the parent injector, then
 * discipleApi comes from its provider. The private following field is not touched, so it stays
 * null until doWork loads a list.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.model.HashTagFollowingResponse;
import uk.co.valroro.model.HashtagSearchItem;

/**
 * Fills the UncachedService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class HashtagFollowingService_MembersInjector implements MembersInjector<HashtagFollowingService> {
  /**
   * Covers the fields declared in the parent class only.
   */
  private final MembersInjector<UncachedService<HashTagFollowingResponse, Void>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public HashtagFollowingService_MembersInjector(MembersInjector<UncachedService<HashTagFollowingResponse, Void>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(HashtagFollowingService instance) {
    // Null fails fast with a message, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // discipleApi must be set before doWork is called.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<HashtagFollowingService> create(MembersInjector<UncachedService<HashTagFollowingResponse, Void>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new HashtagFollowingService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
