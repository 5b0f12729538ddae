/*
 * Prepares a LoginFacebookService with three dependencies beyond those of
 * UncachedService<LoginResponse, LoginFacebookRequest>: a DiscipleApi, a UserAccountService and
 * the Android Application used as context. The parent injector runs first, and then the three
 * fields are written in a fixed order, each from its own provider.
 */
package uk.co.valroro.api.service;

import android.app.Application;
import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.LoginFacebookRequest;
import uk.co.valroro.api.response.LoginResponse;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.AuthenticationToken;

/**
 * Fills the UncachedService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class LoginFacebookService_MembersInjector implements MembersInjector<LoginFacebookService> {
  private final MembersInjector<UncachedService<LoginResponse, LoginFacebookRequest>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;
  /**
   * Supplies another service rather than an API client, so building a LoginFacebookService
   * requires UserAccountService to be available in the graph.
   */
  private final Provider<UserAccountService> userAccountServiceProvider;
  /**
   * Typed as Application rather than a plain Context, so the field always receives the application
   * object.
   */
  private final Provider<Application> contextProvider;

  public LoginFacebookService_MembersInjector(MembersInjector<UncachedService<LoginResponse, LoginFacebookRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider, Provider<UserAccountService> userAccountServiceProvider, Provider<Application> contextProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
    this.userAccountServiceProvider = userAccountServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(LoginFacebookService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The three assignments do not depend on each other, but if one provider throws, the fields
    // after it stay unset.
    instance.discipleApi = discipleApiProvider.get();
    instance.userAccountService = userAccountServiceProvider.get();
    instance.context = contextProvider.get();
  }

  public static MembersInjector<LoginFacebookService> create(MembersInjector<UncachedService<LoginResponse, LoginFacebookRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider, Provider<UserAccountService> userAccountServiceProvider, Provider<Application> contextProvider) {
    return new LoginFacebookService_MembersInjector(supertypeInjector, discipleApiProvider, userAccountServiceProvider, contextProvider);
  }
}
