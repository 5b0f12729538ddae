/*
 * Produces a Facebook AppEventsLogger by passing a Context, obtained from contextProvider at call
 * time, to ApiModule.provideAppEventsLogger; each get() reaches the module again and a null logger
 * is rejected with a NullPointerException.
 */
package uk.co.valroro.application;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FacebookSdkProvider implements Factory<com.facebook.appevents.AppEventsLogger> {
  private static final boolean $assertionsOff;

  private final ApiModule module;
  private final Provider<Context> contextProvider;

  static {
    $assertionsOff = true;
  }

  public FacebookSdkProvider(ApiModule module, Provider<Context> contextProvider) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsOff && contextProvider == null) {
      throw new AssertionError();
    }
    this.contextProvider = contextProvider;
  }

  @Override
  public com.facebook.appevents.AppEventsLogger get() {
    // The Context is resolved only here, not in the constructor, so building this factory does not
    // need a Context to exist yet.
    com.facebook.appevents.AppEventsLogger provided = module.provideAppEventsLogger(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<com.facebook.appevents.AppEventsLogger> create(ApiModule module, Provider<Context> contextProvider) {
    return new FacebookSdkProvider(module, contextProvider);
  }
}
