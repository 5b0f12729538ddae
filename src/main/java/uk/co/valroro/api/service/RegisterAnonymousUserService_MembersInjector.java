/*
 * Fills a RegisterAnonymousUserService in place: the UncachedService part goes to a separate
 * injector, then the API client and the Application are written into the instance. The service's
 * own constructor requests injection from the application component rather than waiting for a
 * factory to do it.
 */
package uk.co.valroro.api.service;

import android.app.Application;
import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.RegisterAnonymousUserRequest;
import uk.co.valroro.api.response.RegisterResponse;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.model.User;

/**
 * Fills the UncachedService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class RegisterAnonymousUserService_MembersInjector implements MembersInjector<RegisterAnonymousUserService> {
  private final MembersInjector<UncachedService<RegisterResponse, RegisterAnonymousUserRequest>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;
  /**
   * Supplies the Application that doWork passes to User.save when the response carries a user.
   */
  private final Provider<Application> contextProvider;

  public RegisterAnonymousUserService_MembersInjector(MembersInjector<UncachedService<RegisterResponse, RegisterAnonymousUserRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider, Provider<Application> contextProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(RegisterAnonymousUserService instance) {
    if (instance == null) {
      // Null is refused before the supertype injector or either provider is used.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.discipleApi = discipleApiProvider.get();
    // Both fields are written directly, so they must stay non-private.
    instance.context = contextProvider.get();
  }

  public static MembersInjector<RegisterAnonymousUserService> create(MembersInjector<UncachedService<RegisterResponse, RegisterAnonymousUserRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider, Provider<Application> contextProvider) {
    return new RegisterAnonymousUserService_MembersInjector(supertypeInjector, discipleApiProvider, contextProvider);
  }
}
