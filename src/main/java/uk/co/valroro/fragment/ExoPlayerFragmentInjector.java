/*
 * Fills an ExoPlayerFragment's fields. The plain Fragment injector runs first. Then tracking,
 * configurationLoader, user and subscriptionManager each get one get() from their provider, in
 * that order, with applicationProvider being the one that supplies Tracking. create forwards its
 * five arguments to the constructor unchanged, and nothing is fetched until injectMembers is
 * called. The fields keep whatever get() returned at injection time; anything the providers would
 * return later reaches the fragment only if it is injected again.
 */
package uk.co.valroro.fragment;

import android.support.v4.app.Fragment;
import dagger.MembersInjector;
import javax.inject.Provider;

import uk.co.valroro.application.analytics.Tracking;
import uk.co.valroro.model.Configuration;
import uk.co.valroro.model.User;
import uk.co.valroro.subscription.SubscriptionStatusManager;

public final class ExoPlayerFragmentInjector implements MembersInjector<ExoPlayerFragment> {
  private final MembersInjector<Fragment> membersInjector;
  private final Provider<Tracking> applicationProvider;
  private final Provider<Configuration.ConfigurationLoader> configurationLoaderProvider;
  private final Provider<User> userProvider;
  private final Provider<SubscriptionStatusManager> subscriptionManagerProvider;

  /**
   * The asserts are checked only with assertions enabled. In a normal run a null provider is
   * stored here and fails at its first get().
   */
  public ExoPlayerFragmentInjector(MembersInjector<Fragment> membersInjector, Provider<Tracking> applicationProvider, Provider<Configuration.ConfigurationLoader> configurationLoaderProvider, Provider<User> userProvider, Provider<SubscriptionStatusManager> subscriptionManagerProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert configurationLoaderProvider != null;
    this.configurationLoaderProvider = configurationLoaderProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert subscriptionManagerProvider != null;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  @Override
  public void injectMembers(ExoPlayerFragment instance) {

    // A null fragment fails here, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    instance.tracking = applicationProvider.get();
    instance.configurationLoader = configurationLoaderProvider.get();
    instance.user = userProvider.get();
    instance.subscriptionManager = subscriptionManagerProvider.get();
  }

  public static MembersInjector<ExoPlayerFragment> create(MembersInjector<Fragment> membersInjector, Provider<Tracking> applicationProvider, Provider<Configuration.ConfigurationLoader> configurationLoaderProvider, Provider<User> userProvider, Provider<SubscriptionStatusManager> subscriptionManagerProvider) {    return new ExoPlayerFragmentInjector(membersInjector, applicationProvider, configurationLoaderProvider, userProvider, subscriptionManagerProvider);
  }
}
