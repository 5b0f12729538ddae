/*
 * Fills a PubnubPublishKeyService in place: the UncachedService part goes to a separate injector
 * typed on UncachedService<PubnubKeyResponse, Void>, then the API client from its provider is
 * written into discipleApi.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.response.PubnubKeyResponse;

/**
 * Fills the UncachedService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class PubnubPublishKeyService_MembersInjector implements MembersInjector<PubnubPublishKeyService> {
  private final MembersInjector<UncachedService<PubnubKeyResponse, Void>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public PubnubPublishKeyService_MembersInjector(MembersInjector<UncachedService<PubnubKeyResponse, Void>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(PubnubPublishKeyService instance) {
    // Null is refused before either injector or provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Writing the field directly needs discipleApi to stay non-private; doWork relies on it being
    // set.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<PubnubPublishKeyService> create(MembersInjector<UncachedService<PubnubKeyResponse, Void>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    // Static form of the constructor, returned as the MembersInjector interface type.
    return new PubnubPublishKeyService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
