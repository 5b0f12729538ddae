/*
 * Fills the dependency fields of a UserAccountServiceInstantUpdate that already exists. The
 * supertype injector and the three providers are passed in once, through create or the
 * constructor. UserAccountServiceInstantUpdate_Factory uses an injector of this type on each new
 * instance. Each injectMembers call first lets the supertype injector fill the inherited fields.
 * It then asks each provider for a value and assigns the DiscipleApi, the Application and the
 * Tracking.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;

import android.app.Application;

import javax.inject.Provider;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.model.User;

public final class UserAccountServiceInstantUpdate_MembersInjector implements MembersInjector<UserAccountServiceInstantUpdate> {
  private final MembersInjector<UncachedService<User,Void>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;
  private final Provider<Application> contextProvider;
  private final Provider<Tracking> trackingProvider;

  public UserAccountServiceInstantUpdate_MembersInjector(
      MembersInjector<UncachedService<User,Void>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider, Provider<Application> contextProvider, Provider<Tracking> trackingProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
    this.contextProvider = contextProvider;
    this.trackingProvider = trackingProvider;
  }

  @Override
  public void injectMembers(UserAccountServiceInstantUpdate instance) {
    // A null instance fails here with a NullPointerException, before any injector or provider is
    // used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are filled first, then the three fields this subclass declares.
    supertypeInjector.injectMembers(instance);
    instance.discipleApi = discipleApiProvider.get();
    instance.context = contextProvider.get();
    instance.tracking = trackingProvider.get();
  }

  public static MembersInjector<UserAccountServiceInstantUpdate> create(
      MembersInjector<UncachedService<User,Void>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider, Provider<Application> contextProvider, Provider<Tracking> trackingProvider) {  
    return new UserAccountServiceInstantUpdate_MembersInjector(supertypeInjector, discipleApiProvider, contextProvider, trackingProvider);
  }

}
