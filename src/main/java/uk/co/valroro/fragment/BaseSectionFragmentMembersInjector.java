/*
 * Fills the four dependencies that BaseSectionFragment declares, after running the Fragment-level
 * injector it wraps; its type matches the base injector that
 * WelcomeSubscribeFragmentMembersInjector wraps. Each injection asks every provider for a value,
 * so a provider bound to a fresh instance gives each fragment its own, while one bound to a single
 * instance shares it.
 */
package uk.co.valroro.fragment;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import uk.co.valroro.api.service.ConfigurationService;
import uk.co.valroro.helpers.NavHelper;
import uk.co.valroro.model.User;
import uk.co.valroro.subscription.SubscriptionStatusManager;

public final class BaseSectionFragmentMembersInjector implements MembersInjector<BaseSectionFragment> {
  private final MembersInjector<Fragment> baseInjector;
  private final Provider<NavHelper> sessionHelper;
  private final Provider<User> user;
  private final Provider<SubscriptionStatusManager> subscriptionStatus;
  private final Provider<ConfigurationService> configurationService;

  public BaseSectionFragmentMembersInjector(MembersInjector<Fragment> baseInjector, Provider<NavHelper> sessionHelperProvider, Provider<User> userProvider, Provider<SubscriptionStatusManager> subscriptionStatusProvider, Provider<ConfigurationService> configurationServiceProvider) {
    // The assert-based null checks only run with assertions enabled; otherwise a null provider
    // throws later, inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert sessionHelperProvider != null;
    this.sessionHelper = sessionHelperProvider;
    assert userProvider != null;
    this.user = userProvider;
    assert subscriptionStatusProvider != null;
    this.subscriptionStatus = subscriptionStatusProvider;
    assert configurationServiceProvider != null;
    this.configurationService = configurationServiceProvider;
  }

  @Override
  public void injectMembers(BaseSectionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Fragment-level injection runs first; the four assignments below then fill sessionHelper,
    // user, subscriptionStatus and configurationService, the last being package-private, which
    // this class can set because it shares the package.
    baseInjector.injectMembers(instance);
    instance.sessionHelper = sessionHelper.get();
    instance.user = user.get();
    instance.subscriptionStatus = subscriptionStatus.get();
    instance.configurationService = configurationService.get();
  }

  public static MembersInjector<BaseSectionFragment> create(MembersInjector<Fragment> baseInjector, Provider<NavHelper> sessionHelperProvider, Provider<User> userProvider, Provider<SubscriptionStatusManager> subscriptionStatusProvider, Provider<ConfigurationService> configurationServiceProvider) {  
      return new BaseSectionFragmentMembersInjector(baseInjector, sessionHelperProvider, userProvider, subscriptionStatusProvider, configurationServiceProvider);
  }
}
