/*
 * Sets up a LogoutService whose parameter type is a plain String. The UncachedService<Response,
 * String> injector fills the inherited members, and then the DiscipleApi that sends the logout
 * request is assigned.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import retrofit.client.Response;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.logging.Logger2;

/**
 * Fills the UncachedService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class LogoutService_MembersInjector implements MembersInjector<LogoutService> {
  /**
   * Its type arguments must match LogoutService's parent declaration exactly: Response as the
   * result and String as the parameter.
   */
  private final MembersInjector<UncachedService<Response, String>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public LogoutService_MembersInjector(MembersInjector<UncachedService<Response, String>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(LogoutService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // This is the only field of its own that gets injected; the registration id arrives as a call
    // argument, not through injection.
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<LogoutService> create(MembersInjector<UncachedService<Response, String>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new LogoutService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
