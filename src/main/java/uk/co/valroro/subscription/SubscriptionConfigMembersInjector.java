/*
 * Dagger members injector for SubscriptionStatusManager. It fills the jsonConfiguration field from
 * a JsonConfiguration provider and calls no superclass injector.
 */
package uk.co.valroro.subscription;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.helpers.navmenu.JsonConfiguration;

public final class SubscriptionConfigMembersInjector implements MembersInjector<SubscriptionStatusManager> {
  private final Provider<JsonConfiguration> jsonConfigurationProvider;

  public SubscriptionConfigMembersInjector(Provider<JsonConfiguration> jsonConfigurationProvider) {
    assert jsonConfigurationProvider != null;
    this.jsonConfigurationProvider = jsonConfigurationProvider;
  }

  @Override
  public void injectMembers(SubscriptionStatusManager instance) {
    // Null targets throw before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs once per injection, so the provider's scope decides whether instances are shared.
    instance.jsonConfiguration = jsonConfigurationProvider.get();
  }

  public static MembersInjector<SubscriptionStatusManager> create(Provider<JsonConfiguration> jsonConfigurationProvider) {
    return new SubscriptionConfigMembersInjector(jsonConfigurationProvider);
  }
}
