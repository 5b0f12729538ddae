/*
 * Feeds the Application from its provider into the module's Gson builder and returns the result
 * through get(), refusing null. Gson is written with its full package name throughout rather than
 * imported.
 */
package uk.co.valroro.application;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides the com.google.gson.Gson binding from ApiModule.provideGson, given the Application. The
 * name must stay exactly as used here and in the module.
 */
public final class GsonFactory implements Factory<com.google.gson.Gson> {
  private final ApiModule module;

  private final Provider<Application> applicationProvider;

  @Override
  public com.google.gson.Gson get() {
    return provideGson();
  }

  public GsonFactory(ApiModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Nothing is cached, so each get() asks both the provider and the module again. Whether the same
   * Gson instance comes back depends only on ApiModule.
   */
  public com.google.gson.Gson provideGson() {
    com.google.gson.Gson gson = module.provideGson(applicationProvider.get());
    if (gson == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return gson;
  }

  public static Factory<com.google.gson.Gson> create(
      ApiModule module, Provider<Application> applicationProvider) {
    return new GsonFactory(module, applicationProvider);
  }
}
