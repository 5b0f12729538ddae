/*
 * Fills the dependency fields of a RegisterFacebookService that already exists. The supertype
 * injector and the two providers are passed in once, through create or the constructor. Each
 * injectMembers call then lets the supertype injector fill the inherited fields. After that it
 * asks each provider for a value and assigns the DiscipleApi and the Application to the instance's
 * own fields.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;

import android.app.Application;

import javax.inject.Provider;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.RegisterFacebookRequest;
import uk.co.valroro.api.response.RegisterResponse;

public final class RegisterFacebookService_MembersInjector implements MembersInjector<RegisterFacebookService> {
  private final MembersInjector<UncachedService<RegisterResponse,RegisterFacebookRequest>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;
  private final Provider<Application> contextProvider;

  public RegisterFacebookService_MembersInjector(
      MembersInjector<UncachedService<RegisterResponse,RegisterFacebookRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider, Provider<Application> contextProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(RegisterFacebookService instance) {
    // A null instance fails here with a NullPointerException, before any injector or provider is
    // used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are filled first, then the two fields this subclass declares.
    supertypeInjector.injectMembers(instance);
    instance.discipleApi = discipleApiProvider.get();
    instance.context = contextProvider.get();
  }

  public static MembersInjector<RegisterFacebookService> create(
      MembersInjector<UncachedService<RegisterResponse,RegisterFacebookRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider, Provider<Application> contextProvider) {  
    return new RegisterFacebookService_MembersInjector(supertypeInjector, discipleApiProvider, contextProvider);
  }

}
