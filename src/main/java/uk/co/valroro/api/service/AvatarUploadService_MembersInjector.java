/*
 * Fills the dependency fields of an AvatarUploadService. The supertype injector handles the
 * StatusReportingService fields first, then the API and the user account service come from their
 * providers. The static create method builds the injector from these three collaborators.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.rx.StatusReportingService;

public final class AvatarUploadService_MembersInjector implements MembersInjector<AvatarUploadService> {
  private final MembersInjector<StatusReportingService<AvatarUploadService.AvatarUploadStatus>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;
  private final Provider<UserAccountService> userAccountServiceProvider;

  public AvatarUploadService_MembersInjector(
      MembersInjector<StatusReportingService<AvatarUploadService.AvatarUploadStatus>> supertypeInjector,
      Provider<DiscipleApi> discipleApiProvider,
      Provider<UserAccountService> userAccountServiceProvider) {  
    this.supertypeInjector = supertypeInjector;    
    this.discipleApiProvider = discipleApiProvider;    
    this.userAccountServiceProvider = userAccountServiceProvider;
  }

  @Override
  public void injectMembers(AvatarUploadService instance) {  
    // A null instance is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Each injection calls the provider's get again, so whether one instance is shared depends on
    // how the provider behaves.
    instance.discipleApi = discipleApiProvider.get();    
    instance.userAccountService = userAccountServiceProvider.get();
  }

  public static MembersInjector<AvatarUploadService> create(
      MembersInjector<StatusReportingService<AvatarUploadService.AvatarUploadStatus>> supertypeInjector,
      Provider<DiscipleApi> discipleApiProvider,
      Provider<UserAccountService> userAccountServiceProvider) {  
    return new AvatarUploadService_MembersInjector(supertypeInjector, discipleApiProvider, userAccountServiceProvider);
  }
}
