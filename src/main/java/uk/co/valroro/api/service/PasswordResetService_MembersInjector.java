/*
 * Sets up a PasswordResetService, whose parent is BaseService<Void, PasswordResetRequest>. That
 * injector fills the inherited members, and then discipleApi is assigned from its provider.
 */
package uk.co.valroro.api.service;

import dagger.MembersInjector;
import javax.inject.Provider;
import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.PasswordResetRequest;
import uk.co.valroro.logging.Logger2;

/**
 * Fills the BaseService members first, then this class's own fields. Each provider is
 * asked again on every injection.
 */
public final class PasswordResetService_MembersInjector implements MembersInjector<PasswordResetService> {
  /**
   * Void is the result type, so the parent is declared with no result value and
   * PasswordResetRequest as the parameter.
   */
  private final MembersInjector<BaseService<Void, PasswordResetRequest>> supertypeInjector;
  private final Provider<DiscipleApi> discipleApiProvider;

  public PasswordResetService_MembersInjector(MembersInjector<BaseService<Void, PasswordResetRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.discipleApiProvider = discipleApiProvider;
  }

  @Override
  public void injectMembers(PasswordResetService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent members go in before discipleApi, so a failure there leaves the field unset.
    supertypeInjector.injectMembers(instance);
    instance.discipleApi = discipleApiProvider.get();
  }

  public static MembersInjector<PasswordResetService> create(MembersInjector<BaseService<Void, PasswordResetRequest>> supertypeInjector, Provider<DiscipleApi> discipleApiProvider) {
    return new PasswordResetService_MembersInjector(supertypeInjector, discipleApiProvider);
  }
}
