/*
 * Dagger members injector for SubscriptionManager. injectMembers writes api, userAccountService
 * and subscriptionConfig from three providers and calls no superclass injector.
 */
package uk.co.valroro.subscription;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.service.UserAccountService;

public final class SubscriptionManagerMembersInjector implements MembersInjector<SubscriptionManager> {
  private final Provider<DiscipleApi> apiProvider;
  private final Provider<UserAccountService> userAccountServiceProvider;
  private final Provider<SubscriptionStatusManager> subscriptionConfigProvider;

  public SubscriptionManagerMembersInjector(Provider<DiscipleApi> apiProvider, Provider<UserAccountService> userAccountServiceProvider, Provider<SubscriptionStatusManager> subscriptionConfigProvider) {
    // These asserts only check when assertions are enabled; with them off, a null provider
    // surfaces as a NullPointerException inside injectMembers.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert userAccountServiceProvider != null;
    this.userAccountServiceProvider = userAccountServiceProvider;
    assert subscriptionConfigProvider != null;
    this.subscriptionConfigProvider = subscriptionConfigProvider;
  }

  @Override
  public void injectMembers(SubscriptionManager instance) {
    // Rejects null before any provider runs, so nothing is created for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The target's @Inject fields are package-private, so this class must stay in
    // uk.co.valroro.subscription; each provider's get() runs once per injection.
    instance.api = apiProvider.get();
    instance.userAccountService = userAccountServiceProvider.get();
    instance.subscriptionConfig = subscriptionConfigProvider.get();
  }

  /**
   * Static factory taking the providers in the constructor's order.
   */
  public static MembersInjector<SubscriptionManager> create(Provider<DiscipleApi> apiProvider, Provider<UserAccountService> userAccountServiceProvider, Provider<SubscriptionStatusManager> subscriptionConfigProvider) {
    return new SubscriptionManagerMembersInjector(apiProvider, userAccountServiceProvider, subscriptionConfigProvider);
  }
}
