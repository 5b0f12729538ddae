/*
 * Fills a RetrieveUploadParametersService in place: the UncachedService<S3UploadParameters, Void>
 * part goes to a separate injector, and then the API client from its provider is written into
 * discipleApi.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.s3.S3UploadParameters;

/**
 * Fills the UncachedService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class RetrieveUploadParametersService_MembersInjector implements MembersInjector<RetrieveUploadParametersService> {
  /**
   * The type arguments must match the service's supertype, or passing the instance on would not
   * compile.
   */
  private final MembersInjector<UncachedService<S3UploadParameters, Void>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public RetrieveUploadParametersService_MembersInjector(MembersInjector<UncachedService<S3UploadParameters, Void>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(RetrieveUploadParametersService instance) {
    if (instance == null) {
      // Null is refused before any injector or provider is used.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // If the provider throws, discipleApi stays unset while the supertype part is already filled.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<RetrieveUploadParametersService> create(MembersInjector<UncachedService<S3UploadParameters, Void>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new RetrieveUploadParametersService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
