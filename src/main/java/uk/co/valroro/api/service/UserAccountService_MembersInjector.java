/*
 * Fills the dependency fields of a UserAccountService that already exists. The supertype injector
 * and the four providers are passed in once, through create or the constructor. Each injectMembers
 * call first lets the supertype injector fill the inherited fields. It then asks each provider for
 * a value and assigns the DiscipleApi, the Application, the Tracking and the
 * PubnubPublishKeyService. asObservable reads context to load the stored user, so injection has to
 * finish before an observer subscribes.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;

import android.app.Application;

import javax.inject.Provider;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.model.User;

public final class UserAccountService_MembersInjector implements MembersInjector<UserAccountService> {
  private final MembersInjector<UncachedService<User,Void>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;
  private final Provider<Application> contextProvider;
  private final Provider<Tracking> trackingProvider;
  /**
   * Supplies the PubnubPublishKeyService; the service's doWork fills in a missing publish key
   * through StartupService.addPublishKey instead.
   */
  private final Provider<PubnubPublishKeyService> pubnubPublishKeyServiceProvider;

  public UserAccountService_MembersInjector(
      MembersInjector<UncachedService<User,Void>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider, Provider<Application> contextProvider, Provider<Tracking> trackingProvider, Provider<PubnubPublishKeyService> pubnubPublishKeyServiceProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
    this.contextProvider = contextProvider;
    this.trackingProvider = trackingProvider;
    this.pubnubPublishKeyServiceProvider = pubnubPublishKeyServiceProvider;
  }

  @Override
  public void injectMembers(UserAccountService instance) {
    // A null instance fails here with a NullPointerException, before any injector or provider is
    // used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are filled first, then the four fields this subclass declares, in the
    // order the constructor takes their providers.
    supertypeInjector.injectMembers(instance);
    instance.discipleApi = discipleApiProvider.get();
    instance.context = contextProvider.get();
    instance.tracking = trackingProvider.get();
    instance.pubnubPublishKeyService = pubnubPublishKeyServiceProvider.get();
  }

  public static MembersInjector<UserAccountService> create(
      MembersInjector<UncachedService<User,Void>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider, Provider<Application> contextProvider, Provider<Tracking> trackingProvider, Provider<PubnubPublishKeyService> pubnubPublishKeyServiceProvider) {  
    return new UserAccountService_MembersInjector(supertypeInjector, discipleApiProvider, contextProvider, trackingProvider, pubnubPublishKeyServiceProvider);
  }

}
