/*
 * Sets the fields of an existing IgnoreUserService: the UncachedService<IgnoreUserResponse,
 * String> part goes through the parent injector, then discipleApi comes from its provider.
 * IgnoreUserService_Factory applies it to each object it builds.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.response.IgnoreUserResponse;

/**
 * Fills the UncachedService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class IgnoreUserService_MembersInjector implements MembersInjector<IgnoreUserService> {
  /**
   * Covers the parent-class fields only.
   */
  private final MembersInjector<UncachedService<IgnoreUserResponse, String>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public IgnoreUserService_MembersInjector(MembersInjector<UncachedService<IgnoreUserResponse, String>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(IgnoreUserService instance) {
    // A null target fails at once, before the parent injector or the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked again each time; this injector keeps no DiscipleApi.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<IgnoreUserService> create(MembersInjector<UncachedService<IgnoreUserResponse, String>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new IgnoreUserService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
