/*
 * Supplies a GoogleRegisterService from ApiModule.provideGoogleRegisterService. That method takes
 * no inputs, so the module is the only state kept.
 */
package uk.co.valroro.application;

import dagger.internal.Factory;

import uk.co.valroro.api.service.GoogleRegisterService;

public final class GoogleRegisterServiceFactory implements Factory<GoogleRegisterService> {
  private final ApiModule module;

  @Override
  public GoogleRegisterService get() {
    return provideGoogleRegisterService();
  }

  public GoogleRegisterServiceFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Calls the module on every get() and turns a null return into NullPointerException, so no null
   * ever reaches the caller.
   */
  public GoogleRegisterService provideGoogleRegisterService() {
    GoogleRegisterService service = module.provideGoogleRegisterService();
    if (service == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return service;
  }

  public static Factory<GoogleRegisterService> create(ApiModule module) {
    return new GoogleRegisterServiceFactory(module);
  }
}
