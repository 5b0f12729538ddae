/*
 * Sets the fields of an existing GoogleSignInService: the UncachedService part goes through the
 * parent injector, then discipleApi and the Application context come from their providers. doWork
 * needs both, since it calls the API and then saves the returned token with the context.
 */
package uk.co.valroro.api.service;

import android.app.Application;
import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.GoogleSignInRequest;
import uk.co.valroro.api.response.LoginResponse;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.AuthenticationToken;

/**
 * Fills the UncachedService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class GoogleSignInService_MembersInjector implements MembersInjector<GoogleSignInService> {
  private final MembersInjector<UncachedService<LoginResponse, GoogleSignInRequest>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;
  /**
   * Supplies the Application that doWork passes to AuthenticationToken.save.
   */
  private final Provider<Application> contextProvider;

  /**
   * Stores the three collaborators; nothing is requested from the providers until injectMembers
   * runs.
   */
  public GoogleSignInService_MembersInjector(MembersInjector<UncachedService<LoginResponse, GoogleSignInRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider, Provider<Application> contextProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(GoogleSignInService instance) {
    // Null fails fast, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent-class fields are set first; this class's fields follow in declaration order.
    supertypeInjector.injectMembers(instance);
    instance.discipleApi = discipleApiProvider.get();
    instance.context = contextProvider.get();
  }

  public static MembersInjector<GoogleSignInService> create(MembersInjector<UncachedService<LoginResponse, GoogleSignInRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider, Provider<Application> contextProvider) {
    return new GoogleSignInService_MembersInjector(supertypeInjector, discipleApiProvider, contextProvider);
  }
}
