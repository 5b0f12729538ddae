/*
 * Fills the dependency fields of a StartupService that already exists. The supertype injector and
 * the three providers are passed in once, through create or the constructor. Each injectMembers
 * call first lets the supertype injector fill the inherited fields. It then asks each provider for
 * a value and assigns the DiscipleApi, the Application and the Tracking. doWork reads discipleApi
 * and context, so injection has to finish before the service does any work.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;

import android.app.Application;

import javax.inject.Provider;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.response.StartupResponse;
import uk.co.valroro.application.analytics.Tracking;

public final class StartupService_MembersInjector implements MembersInjector<StartupService> {
  private final MembersInjector<UncachedService<StartupResponse,Void>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;
  private final Provider<Application> contextProvider;
  private final Provider<Tracking> trackingProvider;

  public StartupService_MembersInjector(
      MembersInjector<UncachedService<StartupResponse,Void>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider, Provider<Application> contextProvider, Provider<Tracking> trackingProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
    this.contextProvider = contextProvider;
    this.trackingProvider = trackingProvider;
  }

  @Override
  public void injectMembers(StartupService instance) {
    // A null instance fails here with a NullPointerException, before any injector or provider is
    // used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are filled first, then the three fields this subclass declares, in the
    // order the constructor takes their providers.
    supertypeInjector.injectMembers(instance);
    instance.discipleApi = discipleApiProvider.get();
    instance.context = contextProvider.get();
    instance.tracking = trackingProvider.get();
  }

  public static MembersInjector<StartupService> create(
      MembersInjector<UncachedService<StartupResponse,Void>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider, Provider<Application> contextProvider, Provider<Tracking> trackingProvider) {  
    return new StartupService_MembersInjector(supertypeInjector, discipleApiProvider, contextProvider, trackingProvider);
  }

}
