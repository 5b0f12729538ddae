/*
 * Builds a fresh ApiModule.AuthRequestInterceptor on each get() with its no-argument constructor
 * and then passes it to the MembersInjector, so the instance has its injected fields set by the
 * time get() returns.
 */
package uk.co.valroro.application;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ApiModuleOptionsProvider implements Factory<ApiModule.AuthRequestInterceptor> {
  private static final boolean $assertionsOff;

  private final MembersInjector<ApiModule.AuthRequestInterceptor> injector;

  static {
    $assertionsOff = true;
  }

  public ApiModuleOptionsProvider(MembersInjector<ApiModule.AuthRequestInterceptor> injector) {
    if (!$assertionsOff && injector == null) {
      throw new AssertionError();
    }
    this.injector = injector;
  }

  @Override
  public ApiModule.AuthRequestInterceptor get() {
    ApiModule.AuthRequestInterceptor instance = new ApiModule.AuthRequestInterceptor();
    // Field injection has to follow construction; an interceptor used before this call would still
    // lack its injected fields.
    injector.injectMembers(instance);
    return instance;
  }

  public static Factory<ApiModule.AuthRequestInterceptor> create(MembersInjector<ApiModule.AuthRequestInterceptor> injector) {
    return new ApiModuleOptionsProvider(injector);
  }
}
