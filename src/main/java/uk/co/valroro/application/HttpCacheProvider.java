/*
 * Provides the OkHttp Cache by giving ApiModule.provideCache the Application taken from
 * applicationProvider on each get(). The size and location of the cache are left to the module,
 * since only the Application is passed in.
 */
package uk.co.valroro.application;

import android.app.Application;

import com.squareup.okhttp.Cache;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HttpCacheProvider implements Factory<Cache> {
  private static final boolean $assertionsOff;

  private final ApiModule module;
  private final Provider<Application> applicationProvider;

  static {
    $assertionsOff = true;
  }

  public HttpCacheProvider(ApiModule module, Provider<Application> applicationProvider) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsOff && applicationProvider == null) {
      throw new AssertionError();
    }
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    // The Application is fetched lazily here, so the factory can be built before its provider can
    // supply one.
    Cache provided = module.provideCache(applicationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Cache> create(ApiModule module, Provider<Application> applicationProvider) {
    return new HttpCacheProvider(module, applicationProvider);
  }
}
