/*
 * Supplies a Pubnub client by gathering Resources, the Configuration and the current User from
 * their providers at call time and passing them to PubnubFactory.createPubnub. Because
 * createPubnub returns null when the Configuration or its PubNub section is missing, get() then
 * throws a NullPointerException, so it should only be called once a configuration with PubNub
 * settings is available. A null User alone still yields a client, with an empty publish key.
 */
package uk.co.valroro.application;

import android.content.res.Resources;

import com.pubnub.api.Pubnub;

import javax.inject.Provider;

import dagger.internal.Factory;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.model.User;

public final class PubnubProvider implements Factory<Pubnub> {
  private static final boolean $assertionsOff;

  private final PubnubFactory factory;
  private final Provider<Resources> resourcesProvider;
  private final Provider<Configuration> configurationProvider;
  private final Provider<User> userProvider;

  static {
    $assertionsOff = true;
  }

  public PubnubProvider(PubnubFactory factory,
                        Provider<Resources> resourcesProvider,
                        Provider<Configuration> configurationProvider,
                        Provider<User> userProvider) {
    if (!$assertionsOff && factory == null) {
      throw new AssertionError();
    }
    this.factory = factory;
    if (!$assertionsOff && resourcesProvider == null) {
      throw new AssertionError();
    }
    this.resourcesProvider = resourcesProvider;
    if (!$assertionsOff && configurationProvider == null) {
      throw new AssertionError();
    }
    this.configurationProvider = configurationProvider;
    if (!$assertionsOff && userProvider == null) {
      throw new AssertionError();
    }
    this.userProvider = userProvider;
  }

  @Override
  public Pubnub get() {
    // All three values are read on every call, so a user set after an earlier get() is seen only
    // by later clients.
    Pubnub provided = factory.createPubnub(
        resourcesProvider.get(), configurationProvider.get(), userProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Pubnub> create(PubnubFactory factory,
                                       Provider<Resources> resourcesProvider,
                                       Provider<Configuration> configurationProvider,
                                       Provider<User> userProvider) {
    return new PubnubProvider(factory, resourcesProvider, configurationProvider, userProvider);
  }
}
