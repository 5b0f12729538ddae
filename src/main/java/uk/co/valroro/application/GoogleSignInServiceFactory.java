/*
 * Exposes ApiModule.provideGoogleSignInService as Dagger's Factory for GoogleSignInService. The
 * module method takes no arguments, so no providers are held.
 */
package uk.co.valroro.application;

import dagger.internal.Factory;

import uk.co.valroro.api.service.GoogleSignInService;

public final class GoogleSignInServiceFactory implements Factory<GoogleSignInService> {
  private final ApiModule module;

  @Override
  public GoogleSignInService get() {
    return provideGoogleSignInService();
  }

  public GoogleSignInServiceFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Each call reaches the module again, and a null reply is turned into a NullPointerException.
   */
  public GoogleSignInService provideGoogleSignInService() {
    GoogleSignInService service = module.provideGoogleSignInService();
    if (service == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return service;
  }

  /**
   * Equivalent to the constructor, but typed as Factory.
   */
  public static Factory<GoogleSignInService> create(ApiModule module) {
    return new GoogleSignInServiceFactory(module);
  }
}
