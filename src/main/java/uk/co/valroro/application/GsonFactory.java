package uk.co.valroro.application;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides the com.google.gson.e binding from ApiModule.provideGson, given the Application. The
 * name must stay exactly as used here and in the module.
 */
public final class GsonFactory implements Factory<com.google.gson.e> {
  private final ApiModule module;

  private final Provider<Application> applicationProvider;

  @Override
  public com.google.gson.e get() {
    return provideGson();
  }

  public GsonFactory(ApiModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public com.google.gson.e provideGson() {
    com.google.gson.e gson = module.provideGson(applicationProvider.get());
    // A null instance throws here instead of reaching the code that uses it.
    if (gson == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return gson;
  }

  public static Factory<com.google.gson.e> create(
      ApiModule module, Provider<Application> applicationProvider) {
    return new GsonFactory(module, applicationProvider);
  }
}
