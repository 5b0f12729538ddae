/*
 * Sets up a GoogleRegisterService with the two dependencies it needs beyond its UncachedService
 * base: a DiscipleApi and the Android Application, which is stored in the instance's context
 * field. The base-class injector runs before either field is assigned. create is the static
 * factory that bundles the three collaborators.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;

import android.app.Application;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.GoogleRegisterRequest;
import uk.co.valroro.api.response.RegisterResponse;

public final class GoogleRegisterService_MembersInjector implements MembersInjector<GoogleRegisterService> {
  private final MembersInjector<UncachedService<RegisterResponse, GoogleRegisterRequest>> supertypeInjector;
  private final javax.inject.Provider<DiscipleApi> discipleApiProvider;
  /**
   * Supplies the Application object; its value is stored in the field named context on the
   * service.
   */
  private final javax.inject.Provider<Application> contextProvider;

  public GoogleRegisterService_MembersInjector(
      MembersInjector<UncachedService<RegisterResponse, GoogleRegisterRequest>> supertypeInjector,
      javax.inject.Provider<DiscipleApi> discipleApiProvider,
      javax.inject.Provider<Application> contextProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(GoogleRegisterService instance) {
    // Fails at once on null, so no provider is called for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.discipleApi = discipleApiProvider.get();
    instance.context = contextProvider.get();
  }

  public static MembersInjector<GoogleRegisterService> create(
      MembersInjector<UncachedService<RegisterResponse, GoogleRegisterRequest>> supertypeInjector,
      javax.inject.Provider<DiscipleApi> discipleApiProvider,
      javax.inject.Provider<Application> contextProvider) {
    return new GoogleRegisterService_MembersInjector(supertypeInjector, discipleApiProvider, contextProvider);
  }
}
