/*
 * Fills a RegisterService in place: the BaseService part goes to an injector typed on
 * BaseService<RegisterResponse, RegisterRequest>, then the Application and the API client are
 * taken from their providers and written into the instance.
 */
package uk.co.valroro.api.service;

import android.app.Application;
import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.RegisterRequest;
import uk.co.valroro.api.response.RegisterResponse;
import uk.co.valroro.model.User;

/**
 * Fills the BaseService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class RegisterService_MembersInjector implements MembersInjector<RegisterService> {
  /**
   * Typed on the parameterised supertype so the subclass instance can be passed in directly.
   */
  private final MembersInjector<BaseService<RegisterResponse, RegisterRequest>> supertypeInjector;
  private final Provider<Application> contextProvider;
  private final Provider<DiscipleApi> discipleApiProvider;

  public RegisterService_MembersInjector(MembersInjector<BaseService<RegisterResponse, RegisterRequest>> supertypeInjector, Provider<Application> contextProvider, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.contextProvider = contextProvider;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(RegisterService instance) {
    // Null is refused before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Providers are called in this order, context before discipleApi; a provider that throws
    // leaves the later field unset.
    instance.context = contextProvider.get();
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<RegisterService> create(MembersInjector<BaseService<RegisterResponse, RegisterRequest>> supertypeInjector, Provider<Application> contextProvider, Provider<DiscipleApi> discipleApiProvider) {
    // Static form of the constructor, keeping the argument order supertype, context, API.
    return new RegisterService_MembersInjector(supertypeInjector, contextProvider, discipleApiProvider);
  }
}
